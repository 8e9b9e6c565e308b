/*
 * One class can serve as success or completion listener, the index picking which acts.
 */
package tasklisteners

import adapter.WrappedImage

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

/**
 * Task listener chosen by index: 2 hands the result to the target function, 3 closes the target
 * frame on completion.
 */
class IndexedTaskListener<T>(private val target: Any, private val index: Int) : OnSuccessListener<T>,
    OnCompleteListener<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: T) {
        // Other indexes ignore the result; index 2 needs a (Any?) -> Unit target.
        if (index == 2) {
            (target as (Any?) -> Unit)(result)
        }
    }

    override fun onComplete(task: Task<T>) {
        // Index 3 closes the frame after success or failure, since onComplete runs for both.
        if (index == 3) {
            (target as WrappedImage).close()
        }
    }
}
