/*
 * Runnable that, whenever run, calls listener.onError with config and the fixed code 0 on the
 * thread that runs it.
 */
package tasks

import androidx.camera.core.impl.W_2
import androidx.camera.core.impl.Y_2

/** Kind 13: tells the error listener that the surface of the session config needs a reset (error 0). */
class TaskRunnable(val kind: Int, private val listener: W_2, private val config: Y_2) : Runnable {

    override fun run() = listener.onError(config, 0)
}
