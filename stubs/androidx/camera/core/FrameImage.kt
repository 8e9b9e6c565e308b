// Stand-in for a camera frame (the camera is a device): an android.media.Image from JPEG bytes or YUV_420_888 planes.
package androidx.camera.core

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.media.Image
import android.os.SystemClock

import java.nio.ByteBuffer

class FrameImage(private val format: Int, private val width: Int, private val height: Int, vararg planes: Plane) : Image() {

    class Plane(private val buffer: ByteBuffer, private val rowStride: Int, private val pixelStride: Int) : Image.Plane() {
        override fun getBuffer() = buffer
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
    }

    private val planes: Array<Image.Plane> = arrayOf(*planes)
    private val timestamp = SystemClock.elapsedRealtimeNanos()

    var closed = false
        private set

    override fun getFormat() = format
    override fun getWidth() = width
    override fun getHeight() = height
    override fun getTimestamp() = timestamp
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes() = planes
    /**
     * Only sets the flag. android.media.Image throws IllegalStateException from its accessors once
     * closed, but this frame's planes and sizes stay readable after close.
     */
    override fun close() {
        closed = true
    }

    companion object {

        fun jpeg(bytes: ByteArray): FrameImage {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
            return FrameImage(ImageFormat.JPEG, bounds.outWidth, bounds.outHeight, Plane(ByteBuffer.wrap(bytes), 0, 0))
        }
    }
}
