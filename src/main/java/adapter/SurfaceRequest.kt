/*
 * Ties a provided Surface to its provider's release callback.
 */
package adapter

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

/**
 * A camera's request for a Surface of the given resolution. Once provided, the surface is kept
 * until releaseSurface(), which runs the release callback on the provider's executor.
 */
class SurfaceRequest(val resolution: Size) {

    var surface: Surface? = null
        private set

    private var release: Runnable? = null

    fun provideSurface(surface: Surface, executor: Executor, releaseCallback: Runnable) {
        this.surface = surface
        // Nothing runs yet; the callback is only posted to executor when releaseSurface is called.
        release = Runnable { executor.execute(releaseCallback) }
    }

    /**
     * provideSurface must come first, or the !! throws NullPointerException.
     */
    fun releaseSurface() = release!!.run()
}
