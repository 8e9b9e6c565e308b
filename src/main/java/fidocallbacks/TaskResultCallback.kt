/*
 * The cast accepts any result; a second onResult makes setResult throw IllegalStateException.
 */
package fidocallbacks

import com.google.android.gms.tasks.TaskCompletionSource

/** The callbacks of a FIDO call: completes the task with the service's answer. */
class TaskResultCallback(private val completion: TaskCompletionSource<*>) {

    fun onResult(result: Any?) = (completion as TaskCompletionSource<Any?>).setResult(result)
}
