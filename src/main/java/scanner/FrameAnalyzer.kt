/*
 * Failures of the detection task go straight to the controller's onError callback.
 */
package scanner

import com.google.android.gms.tasks.OnFailureListener

/**
 * Analyzes frames for the controller; as a task's failure listener it reports detection errors.
 */
class FrameAnalyzer(val controller: ScanController) : OnFailureListener {

    override fun onFailure(e: Exception) = controller.onError(e)
}
