/*
 * Dispatches each lifecycle event on a fixed index given at construction.
 */
package activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle observer whose action is chosen by index. 0: passes the activity's events to callback.
 */
class IndexedObserver(val index: Int, val callback: LifecycleCallback?, val activity: Any?) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (index) {
            // Any other index ignores the event, and a null callback drops it too.
            0 -> callback?.onLifecycleEvent(activity, event)
        }
    }
}
