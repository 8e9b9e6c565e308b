package adapter

import android.util.Size

/**
 * A frame reported with its own info and, when given, its own size.
 */
class WrappedImage(image: ImageFrame?, private val size: Size?, val info: FrameInfo) {

    val delegate: ImageFrame = image!!

    val lock = Any()

    val width: Int
        get() = size?.width ?: delegate.width

    val height: Int
        get() = size?.height ?: delegate.height

    fun close() = delegate.close()
}
