/*
 * Releases the texture, then its Surface, and lowers the processor's input count by one.
 */
package processing

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * Frees an input surface the processor handed out once its user is done with it.
 */
class InputSurfaceRelease(
    private val processor: SurfaceProcessor,
    private val texture: SurfaceTexture,
    private val surface: Surface
) : Runnable {

    override fun run() {
        texture.release()
        surface.release()
        // Must run on the processor's handler thread, where the count changes.
        processor.inputSurfaceCount--
    }
}
