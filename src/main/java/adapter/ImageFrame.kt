/*
 * Width, height and close go straight to the wrapped Image.
 */
package adapter

import android.media.Image

/**
 * The camera's proxy for one frame: the Image it holds and its info.
 */
class ImageFrame(private val image: Image) {

    /**
     * Built once; only the timestamp comes from the image, with rotation 0.
     */
    private val info = FrameInfo(null, image.timestamp, 0, null)

    val width: Int
        get() = image.width

    val height: Int
        get() = image.height

    fun imageInfo(): FrameInfo = info

    fun image(): Image? = image

    fun close() = image.close()
}
