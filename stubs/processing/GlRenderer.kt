// Stand-in for the OpenGL renderer: tracks its GL thread, input texture and output surfaces.
package processing

import android.view.Surface

class GlRenderer {

    private var glThread: Thread? = null
    var textureId = 0
    val outputSurfaceMap = HashMap<Surface, Any>()

    fun init() {
        glThread = Thread.currentThread()
        textureId = 1
    }

    fun checkInitialized(expected: Boolean) = check((glThread != null) == expected) { "Initialized: ${!expected}" }

    fun checkGlThread() = check(Thread.currentThread() == glThread) { "Not on the GL thread" }

    companion object {
        val NO_OUTPUT_SURFACE = Any()
    }
}
