/*
 * Usable directly as a (Any?) -> Unit function, e.g. as the target of IndexedTaskListener index 2.
 */
package scanner

import adapter.WrappedImage

import android.media.Image

/**
 * Passes the barcodes found in a frame to the controller with the frame's size; drops an empty list.
 */
class ScanSuccessHandler(
    private val controller: ScanController,
    frame: WrappedImage,
    private val image: Image,
) : (Any?) -> Unit {

    override fun invoke(barcodes: Any?) {
        // A non-list result throws ClassCastException; an empty list reaches no callback.
        if ((barcodes as List<*>).isNotEmpty()) {
            controller.onResult(barcodes, image.width, image.height)
        }
    }
}
