// Stand-in for AndroidX FragmentActivity: an Activity whose Lifecycle dispatches its events to observers.
package androidx.fragment.app

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class P_2 : Activity(), LifecycleOwner {

    private val registry = object : Lifecycle() {
        val observers = ArrayList<LifecycleEventObserver>()
        var state = State.INITIALIZED

        // An observer added late gets no catch-up events to reach the current state, as AndroidX's
        // LifecycleRegistry would send. An observer that is not a LifecycleEventObserver makes
        // this cast throw, where AndroidX adapts any LifecycleObserver.
        override fun addObserver(observer: LifecycleObserver) {
            observers.add(observer as LifecycleEventObserver)
        }

        override fun removeObserver(observer: LifecycleObserver) {
            observers.remove(observer)
        }

        override fun getCurrentState() = state
    }

    override fun getLifecycle(): Lifecycle = registry

    private fun dispatch(event: Event) {
        registry.state = event.targetState
        ArrayList(registry.observers).forEach { it.onStateChanged(this, event) }
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also { dispatch(Event.ON_CREATE) }

    override fun onStart() = super.onStart().also { dispatch(Event.ON_START) }

    override fun onResume() = super.onResume().also { dispatch(Event.ON_RESUME) }

    override fun onPause() = dispatch(Event.ON_PAUSE).also { super.onPause() }

    override fun onStop() = dispatch(Event.ON_STOP).also { super.onStop() }

    override fun onDestroy() = dispatch(Event.ON_DESTROY).also { super.onDestroy() }
}
