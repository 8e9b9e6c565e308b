/*
 * Runs one of two jobs, chosen by which constructor built the task: the first stores
 * camera-analysis inputs and the second stores quick checkout arguments, both in the same seven
 * untyped fields that run() casts back according to mode. In mode 1 the fields are passed to
 * QuickCheckoutDAO.a in one call. In mode 0, run() fails the completer if the config is detached.
 * Otherwise it wraps the image with the frame's metadata, clamps the crop rectangle, converts the
 * media image to a VisionImage and submits it to the controller's detector, then sets the
 * completer to null. The wrapped image is closed directly when a frame is dropped or no detector
 * exists.
 */
package adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.core.os.OperationCanceledException

import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes
import com.cashfree.pg.ui.hidden.dao.QuickCheckoutDAO
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu

import completion.ResultCompleter
import delayed.IndexedRunnable
import scanner.FrameAnalyzer
import scanner.ScanSuccessHandler
import scannersettings.DetectionSpeed
import tasklisteners.IndexedTaskListener
import visionimage.VisionImage

/**
 * Runs one of two unrelated jobs chosen by mode. The seven generic fields are shared by both
 * constructors, so each field's type depends on mode.
 */
class ImageAnalysisTask : Runnable {

    // 0 analyses a camera frame, 1 forwards a quick checkout result to the DAO
    val mode: Int
    /**
     * Holds an AnalysisConfig in mode 0 and a QuickCheckoutDAO in mode 1; every field below
     * likewise changes type with mode, so each cast in run() has to match the constructor that
     * filled it.
     */
    val owner: Any?
    val source: Any?
    val transform: Any?
    val target: Any?
    val region: Any?
    val handler: Any?
    val callback: Any?

    constructor(
        config: AnalysisConfig?,
        frame: ImageFrame?,
        transform: Matrix?,
        image: ImageFrame?,
        cropRect: Rect?,
        analyzerHolder: AnalyzerHolder?,
        completer: ResultCompleter<Void>?,
    ) {
        mode = 0
        owner = config
        // frame and image have the same type, but run() reads metadata from frame and wraps image,
        // so the two are kept in separate fields.
        source = frame
        this.transform = transform
        target = image
        region = cropRect
        handler = analyzerHolder
        callback = completer
    }

    constructor(
        dao: QuickCheckoutDAO?,
        environment: CFSession.Environment?,
        listener: QuickCheckoutDAO.QuickCheckoutListener?,
        modeList: List<*>?,
        paymentModes: PaymentModes?,
        extraList: List<*>?,
        orderDetails: OrderDetails?,
    ) {
        mode = 1
        owner = dao
        source = environment
        // The order differs from the field names: listener goes into target and modeList into
        // transform, and run() reads them back from those same fields.
        target = listener
        transform = modeList
        region = paymentModes
        handler = extraList
        callback = orderDetails
    }

    override fun run() {

        // Any mode other than 0 takes the quick checkout path, but only the second constructor
        // sets a nonzero mode.
        if (mode != 0) {

            // Casts follow the second constructor's order, so QuickCheckoutDAO.a receives its
            // arguments in the order they were passed in.
            QuickCheckoutDAO.a(
                owner as QuickCheckoutDAO?,
                source as CFSession.Environment?,
                target as QuickCheckoutDAO.QuickCheckoutListener?,
                transform as List<*>?,
                region as PaymentModes?,
                handler as List<*>?,
                callback as OrderDetails?
            )
            return
        }

        val config = owner as AnalysisConfig
        @Suppress("UNCHECKED_CAST")
        val completer = callback as ResultCompleter<Void>
        
        // A detached config ends the task by failing the completer with OperationCanceledException
        // before any frame data is read.
        if (!config.attached) {

            completer.setException(OperationCanceledException("ImageAnalysis is detached"))
            return
        }

        val frame = source as ImageFrame
        val matrix = transform as Matrix?
        val image = target as ImageFrame?

        val tagBundle = frame.imageInfo().tagBundle()
        val timestamp = frame.imageInfo().getTimestamp()
        // With outputRotationEnabled the recorded rotation is 0 whatever relativeRotation is;
        // otherwise relativeRotation, e.g. 90, is recorded as is.
        val rotation = if (config.outputRotationEnabled) 0 else config.relativeRotation
        val frameInfo = FrameInfo(tagBundle, timestamp, rotation, matrix)
        // The wrapper holds image, which may be null, while its timestamp and tag bundle come from
        // frame.
        val wrapped = WrappedImage(image, null, frameInfo)

        val cropRect = region as Rect

        // An empty crop rectangle leaves the wrapper's crop unchanged.
        if (!cropRect.isEmpty) {

            // The copy keeps the caller's Rect intact. intersect shrinks rect to the overlap with
            // the image, e.g. (-10,-10,50,50) on a 40x30 image becomes (0,0,40,30); with no
            // overlap intersect leaves rect unchanged, so setEmpty is needed to clear it.
            val rect = Rect(cropRect)

            if (!rect.intersect(0, 0, wrapped.width, wrapped.height)) {

                rect.setEmpty()
            }

            // The crop is written while holding wrapped.lock, so code that synchronises on the
            // same lock reads either the old rectangle or the new one.
            synchronized(wrapped.lock) {

                wrapped.cropRect = rect
            }
        }

        val frameAnalyzer = (handler as AnalyzerHolder).analyzer as FrameAnalyzer
        val mediaImage = wrapped.delegate.image()

        // Without a media image, analysis is skipped and the completer is still set to null at the
        // end.
        if (mediaImage != null) {

            val rotationDegrees = wrapped.info.rotationDegrees()
            val startTime = SystemClock.elapsedRealtime()

            VisionImage.checkRotation(rotationDegrees)
            K_2.a(
                "Only JPEG and YUV_420_888 are supported now",
                mediaImage.format == ImageFormat.JPEG || mediaImage.format == ImageFormat.YUV_420_888
            )

            val planes = mediaImage.planes
            val imageSize: Int

            val inputImage: VisionImage

            // The check above has already rejected any format but these two.
            if (mediaImage.format == ImageFormat.JPEG) {

                // For JPEG, the reported size is the byte limit of the first plane, e.g. 120000
                // bytes reports 120000.
                imageSize = mediaImage.planes[0].buffer.limit()

                K_2.a(
                    "Only JPEG is supported now",
                    mediaImage.format == ImageFormat.JPEG
                )

                val jpegPlanes = mediaImage.planes

                // If the image does not have exactly one plane, an IllegalArgumentException leaves
                // run() before completer.set is reached.
                if (jpegPlanes == null || jpegPlanes.size != 1) {

                    throw IllegalArgumentException(
                        "Unexpected image format, JPEG should have exactly 1 image plane"
                    )
                }

                val buffer = jpegPlanes[0].buffer
                // rewind sets the position to 0, so the array covers the whole buffer even if the
                // buffer was read earlier; e.g. a limit of 120000 gives a 120000-byte array.
                buffer.rewind()

                val remaining = buffer.remaining()
                val bytes = ByteArray(remaining)

                buffer.get(bytes)

                val bitmap =
                    BitmapFactory.decodeByteArray(bytes, 0, remaining)

                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height

                val rotatedBitmap: Bitmap

                // Rotation 0 copies the full bounds unchanged; any other angle is applied with
                // postRotate and filtering, so 90 degrees turns a 640x480 bitmap into 480x640.
                if (rotationDegrees == 0) {

                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight)

                } else {

                    val rotationMatrix = Matrix()
                    rotationMatrix.postRotate(rotationDegrees.toFloat())

                    rotatedBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmapWidth, bitmapHeight, rotationMatrix, true
                    )
                }

                inputImage = VisionImage(rotatedBitmap)

            } else {

                // The YUV path keeps the media image itself and rewinds each non-null plane
                // buffer, so reading starts from position 0.
                for (plane in planes) {

                    if (plane.buffer != null) {

                        plane.buffer.rewind()
                    }
                }

                inputImage = VisionImage(mediaImage, mediaImage.width, mediaImage.height, rotationDegrees)

                // Integer arithmetic over the first plane's limit gives the 4:2:0 total, in which
                // the two chroma planes together add half the luma size; e.g. a limit of 307200
                // gives 460800.
                imageSize = mediaImage.planes[0].buffer.limit() * 3 / 2
            }

            zzmu.zza(
                zzms.zzb("vision-common"),
                mediaImage.format,
                5,
                startTime,
                mediaImage.height,
                mediaImage.width,
                imageSize,
                rotationDegrees
            )

            val controller = frameAnalyzer.controller
            val speed = controller.detectionSpeed

            // In NORMAL speed, a frame that arrives while throttled is dropped and closed.
            // Otherwise NORMAL sets throttled before submitting, so later frames are dropped while
            // the flag stays set.
            if (speed === DetectionSpeed.NORMAL && controller.throttled) {

                wrapped.close()

            } else {

                if (speed === DetectionSpeed.NORMAL) {

                    controller.throttled = true
                }

                val detector = controller.detector

                // Without a detector the frame is closed at once. With one, the wrapped image and
                // media image are passed to the success handler and the completion listener.
                if (detector != null) {

                    detector.process(inputImage)
                        .addOnSuccessListener(IndexedTaskListener(ScanSuccessHandler(controller, wrapped, mediaImage), 2))
                        .addOnFailureListener(FrameAnalyzer(controller))
                        .addOnCompleteListener(IndexedTaskListener(wrapped, 3))

                } else {

                    wrapped.close()
                }

                // detectionSpeed is read again here. In NORMAL mode, IndexedRunnable(controller,
                // 9) runs on the main looper after timeoutMillis, e.g. 500 ms later.
                if (controller.detectionSpeed === DetectionSpeed.NORMAL) {

                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            IndexedRunnable(controller, 9),
                            controller.timeoutMillis
                        )
                }
            }
        }

        // Runs after a frame is skipped, dropped or submitted; it does not wait for the detector
        // task to finish.
        completer.set(null)
    }
}
