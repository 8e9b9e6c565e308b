/*
 * Posts every request and the renderer's setup to its handler, and tracks output and input
 * surfaces.
 */
package processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface

import adapter.MultiTaskRunnable
import adapter.SurfaceRequest
import adapter.SurfaceRequestHandler
import handlers.HandlerWrapper

/**
 * Gives camera requests a Surface over the renderer's input texture and keeps the output surfaces
 * it renders to. All its work runs on the handler's thread, which is the renderer's GL thread.
 */
class SurfaceProcessor(val handler: Handler) : SurfaceRequestHandler, SurfaceTexture.OnFrameAvailableListener {

    val executor = HandlerWrapper(handler, 29)
    val renderer = GlRenderer()
    /**
     * IndexedCallback kind 1 removes an output's entry here.
     */
    val outputSurfaces = HashMap<OutputSurface, Surface>()
    var inputSurfaceCount = 0

    init {
        // Posted first, so the renderer is set up before any later request runs.
        executor.execute(renderer::init)
    }

    /**
     * A null request is passed on to MultiTaskRunnable kind 9 unchanged.
     */
    override fun handleRequest(request: SurfaceRequest?) = executor.execute(MultiTaskRunnable(9, this, request))

    /**
     * Latches the newest frame into the texture; the call must come on the thread owning its GL
     * context.
     */
    override fun onFrameAvailable(texture: SurfaceTexture) = texture.updateTexImage()
}
