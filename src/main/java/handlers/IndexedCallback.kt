/*
 * Dispatches on a fixed index; other indexes ignore the call.
 */
package handlers

import functional.ValueConsumer
import processing.OutputSurface
import processing.SurfaceProcessor

/**
 * A ValueConsumer whose action is chosen by index. 1: the processor target drops the output
 * argument and stops rendering to its surface.
 */
class IndexedCallback(val index: Int, val target: Any?, val argument: Any?) : ValueConsumer {

    override fun accept(value: Any?) {
        when (index) {
            1 -> {
                val processor = target as SurfaceProcessor
                // If the output was mapped, its Surface is then passed to the renderer's
                // outputSurfaceMap.remove; otherwise nothing more happens.
                processor.outputSurfaces.remove(argument as OutputSurface)?.let(processor.renderer.outputSurfaceMap::remove)
            }
        }
    }
}
