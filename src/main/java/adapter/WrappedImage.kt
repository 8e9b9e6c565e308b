/*
 * Reports a frame under a caller-chosen size while closing goes to the wrapped frame.
 */
package adapter

import android.graphics.Rect
import android.util.Size

/**
 * A frame reported with its own info and, when given, its own size and crop.
 */
class WrappedImage(image: ImageFrame?, private val size: Size?, val info: FrameInfo) {

    /**
     * A null image throws at construction.
     */
    val delegate: ImageFrame = image!!

    val lock = Any()

    /** The viewport crop, clipped to the frame; null while the whole frame is used. */
    var cropRect: Rect? = null

    /**
     * A given size wins, e.g. size 640x480 over a 1280x720 frame gives width 640.
     */
    val width: Int
        get() = size?.width ?: delegate.width

    val height: Int
        get() = size?.height ?: delegate.height

    fun close() = delegate.close()
}
