/*
 * A fun interface; activity is untyped and may be null.
 */
package activity

import androidx.lifecycle.Lifecycle

/**
 * Hears the lifecycle events of an activity.
 */
fun interface LifecycleCallback {

    fun onLifecycleEvent(activity: Any?, event: Lifecycle.Event)
}
