/*
 * Drives ImageAnalysisTask end to end under Robolectric. Barcodes drawn with the ZXing writers
 * become JPEG or hand-built YUV frames and pass through a FrameAnalyzer to a ScanController. Its
 * callbacks record each result as raw value, format and frame size, or record the error. Every
 * analyse call runs the task on the test thread and drains the main looper before anything is
 * checked. A final test uses the task's other constructor, which forwards payment-mode lists.
 */
package adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper

import androidx.camera.core.FrameImage
import androidx.core.os.OperationCanceledException

import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes
import com.cashfree.pg.ui.hidden.dao.QuickCheckoutDAO
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter

import completion.ResultCompleter

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import scanner.FrameAnalyzer
import scanner.ScanController
import scannersettings.DetectionSpeed

@RunWith(RobolectricTestRunner::class)
class ImageAnalysisTaskTest {

    private val found = ArrayList<String>()
    private val errors = ArrayList<Exception>()

    /**
     * The throttling test advances the looper by 1000 ms, the same figure passed here, before its
     * third frame decodes.
     */
    private fun controller(speed: DetectionSpeed = DetectionSpeed.UNRESTRICTED) = ScanController(speed, 1000, { codes, w, h ->
        codes.forEach { found += (it as MultiAdapter).run { "${getRawValue()} ${getFormat()} ${w}x$h" } }
    }, { errors += it })

    /**
     * The same ImageFrame is passed twice to the task; attached false drives the cancel path, and
     * crop defaults to an empty Rect.
     */
    private fun analyse(image: FrameImage, control: ScanController = controller(), rotation: Int = 0,
                        attached: Boolean = true, crop: Rect = Rect()): ResultCompleter<Void> {
        val completer = ResultCompleter<Void>()
        val frame = ImageFrame(image)
        ImageAnalysisTask(AnalysisConfig(attached, false, rotation), frame, null, frame, crop,
            AnalyzerHolder(FrameAnalyzer(control)), completer).run()
        shadowOf(Looper.getMainLooper()).idle()
        return completer
    }

    /**
     * Set modules are drawn black and the rest white. t transposes the drawing, so a 240x60 matrix
     * becomes a 60x240 bitmap whose pattern runs top to bottom.
     */
    private fun bitmap(m: BitMatrix, t: Boolean = false) =
        Bitmap.createBitmap(if (t) m.height else m.width, if (t) m.width else m.height, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until m.width) for (y in 0 until m.height) {
                setPixel(if (t) y else x, if (t) x else y, if (m[x, y]) Color.BLACK else Color.WHITE)
            }
        }

    private fun qr(text: String) = bitmap(QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200))

    private fun jpeg(b: Bitmap) = FrameImage.jpeg(ByteArrayOutputStream().also {
        b.compress(Bitmap.CompressFormat.JPEG, 100, it)
    }.toByteArray())

    /**
     * The Y plane is the red channel read row by row: byte i is pixel (i % width, i / width), so
     * in a 200-wide bitmap byte 201 is (1, 1). Both chroma planes are a quarter the size and
     * filled with -128, which is 128 unsigned, so the frame is grey. ySize lets a test shorten the
     * Y plane.
     */
    private fun yuv(b: Bitmap, ySize: Int = b.width * b.height): FrameImage {
        val y = ByteArray(ySize) { Color.red(b.getPixel(it % b.width, it / b.width)).toByte() }
        val uv = { FrameImage.Plane(ByteBuffer.wrap(ByteArray(b.width * b.height / 4) { -128 }), b.width / 2, 1) }
        return FrameImage(35, b.width, b.height, FrameImage.Plane(ByteBuffer.wrap(y), b.width, 1), uv(), uv())
    }

    @Test
    fun jpegFrameIsDecoded() {
        val image = jpeg(qr("hello jpeg"))
        // On success the completer's future ends with null, and the frame is closed after
        // analysis.
        assertEquals(null, analyse(image).future.get())
        assertEquals(listOf("hello jpeg 256 200x200"), found)
        assertTrue(image.closed)
    }

    @Test
    fun rotatedYuvAndCroppedFramesAreDecoded() {
        // Bars drawn vertically decode only once the bitmap is rotated upright.
        analyse(jpeg(bitmap(Code128Writer().encode("ROTATED", BarcodeFormat.CODE_128, 240, 60), true)), rotation = 90)
        val image = yuv(qr("hello yuv"))
        // This crop lies wholly outside the 200x200 frame, yet the code still decodes.
        analyse(image, crop = Rect(500, 500, 600, 600))
        // The rotated frame reports 60x240, the size of the stored bitmap rather than its upright
        // size.
        assertEquals(listOf("ROTATED 1 60x240", "hello yuv 256 200x200"), found)
        assertTrue(image.closed)
    }

    @Test
    fun detachedConfigCancels() {
        val image = jpeg(qr("never"))
        val error = assertThrows(ExecutionException::class.java) { analyse(image, attached = false).future.get() }
        // A detached config fails the future with OperationCanceledException before any detection
        // and leaves the image open.
        assertTrue(error.cause is OperationCanceledException && found.isEmpty() && !image.closed)
    }

    @Test
    fun normalSpeedThrottlesDetection() {
        val normal = controller(DetectionSpeed.NORMAL)
        analyse(jpeg(qr("one")), normal)
        val skipped = jpeg(qr("two"))
        // This frame arrives right after 'one' under NORMAL and is dropped, yet it is still
        // closed.
        analyse(skipped, normal)
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        analyse(jpeg(qr("three")), normal)
        val unrestricted = controller()
        analyse(jpeg(qr("four")), unrestricted)
        analyse(jpeg(qr("five")), unrestricted)
        assertTrue(skipped.closed)
        assertEquals(listOf("one", "three", "four", "five"), found.map { it.substringBefore(' ') })
    }

    @Test
    fun badFramesFail() {
        // Format 17 is refused with the quoted message before any decoding.
        val other = assertThrows(IllegalArgumentException::class.java) { analyse(FrameImage(17, 2, 2)) }
        assertEquals("Only JPEG and YUV_420_888 are supported now", other.message)
        val rotation = assertThrows(IllegalArgumentException::class.java) { analyse(jpeg(qr("x")), rotation = 45) }
        assertTrue(rotation.stackTrace.any { it.methodName == "checkRotation" })
        // A Y plane too short for the frame makes the detector fail.
        val short = yuv(qr("short"), ySize = 100)
        // The detector's IndexOutOfBoundsException goes to the error callback instead of being
        // thrown, and the frame is still closed.
        analyse(short)
        assertTrue(errors.single() is IndexOutOfBoundsException && found.isEmpty() && short.closed)
    }

    @Test
    fun quickCheckoutListsReachListener() {
        var received: List<Any?>? = null
        // The listener gets the first and third lists; PaymentModes and OrderDetails are passed in
        // but are not among what it receives.
        ImageAnalysisTask(QuickCheckoutDAO(), CFSession.Environment.SANDBOX, { modes, extras -> received = listOf(modes, extras) },
            listOf("upi"), PaymentModes(), listOf("card"), OrderDetails()).run()
        assertEquals(listOf(listOf("upi"), listOf("card")), received)
    }
}
