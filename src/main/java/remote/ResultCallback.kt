/*
 * A local binder that a remote service calls back into; asBinder returns itself.
 */
package remote

import android.os.Binder
import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.tasks.TaskCompletionSource

/** Kind 0: the binder a remote service answers on; completes the task with the answer's text. */
class ResultCallback(val kind: Int, private val completion: TaskCompletionSource<*>) : Binder(), IInterface {

    override fun asBinder() = this

    /**
     * Any transaction code completes the task with the first string in data; true reports it
     * handled.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        (completion as TaskCompletionSource<Any?>).setResult(data.readString())
        return true
    }
}
