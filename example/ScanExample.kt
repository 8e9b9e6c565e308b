/*
 * Builds a QR code from fixed text, renders it as a JPEG, wraps it as a camera frame and runs one
 * analysis task over it with a FrameAnalyzer tied to a ScanController whose callbacks print each
 * decoded value or the error; the test then drains the main looper.
 */
import adapter.AnalysisConfig
import adapter.AnalyzerHolder
import adapter.ImageAnalysisTask
import adapter.ImageFrame
import adapter.MultiAdapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper

import androidx.camera.core.FrameImage

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

import completion.ResultCompleter

import java.io.ByteArrayOutputStream

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import scanner.FrameAnalyzer
import scanner.ScanController
import scannersettings.DetectionSpeed

/**
 * Scans a JPEG camera frame of a QR code and prints what was decoded.
 */
@RunWith(RobolectricTestRunner::class)
class ScanExample {

    @Test
    fun scan() {
        // a QR code of our own text, drawn into a bitmap and compressed to JPEG
        val code = QRCodeWriter().encode("Hello from ScanExample", BarcodeFormat.QR_CODE, 240, 240)
        // Same size as the encoded matrix, so every x, y index below is in range.
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (code[x, y]) Color.BLACK else Color.WHITE)
        // Quality 90 of 100; these bytes become the frame's image data.
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

        // UNRESTRICTED detects every frame; 500 is the timeout in milliseconds.
        val controller = ScanController(DetectionSpeed.UNRESTRICTED, 500, { codes, width, height ->
            codes.forEach { println("Decoded: ${(it as MultiAdapter).getRawValue()} (${width}x$height frame)") }
        }, { println("Scan failed: $it") })
        val frame = ImageFrame(FrameImage.jpeg(jpeg))
        // Attached, no output rotation, relative rotation 0; the frame is passed twice and the
        // crop Rect is empty.
        ImageAnalysisTask(AnalysisConfig(true, false, 0), frame, null, frame, Rect(),
            AnalyzerHolder(FrameAnalyzer(controller)), ResultCompleter<Void>()).run()

        // the detector's listeners run on the main looper
        shadowOf(Looper.getMainLooper()).idle()
    }
}
