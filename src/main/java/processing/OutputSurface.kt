/*
 * Holds a render target with a close request flag, its executor and listener under one lock.
 */
package processing

import android.view.Surface
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import adapter.MultiTaskRunnable
import functional.ValueConsumer

/**
 * A Surface the processor renders to. A close request reaches closeListener on executor, at once
 * if both are set, or else when they are.
 */
class OutputSurface(val surface: Surface) {

    val lock = Any()
    var executor: Executor? = null
    var closeListener: ValueConsumer? = null
    var closeRequested = false

    fun requestClose() {
        // The flag is set and executor read in one lock; with no executor yet only the flag is
        // kept.
        if (synchronized(lock) { closeRequested = true; executor != null }) {
            notifyClose()
        }
    }

    /**
     * Hands MultiTaskRunnable kind 10 the current listener; a null executor throws
     * NullPointerException.
     */
    fun notifyClose() = executor!!.execute(MultiTaskRunnable(10, this, AtomicReference(closeListener)))
}
