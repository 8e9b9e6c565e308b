/*
 * SettableResult implements this, queuing listeners while pending and running them once it
 * completes.
 */
package listenable

import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * A Future whose completion can be listened for: each listener runs on its executor once the
 * future is done, or at once when it already is.
 */
interface ListenableResult : Future<Any?> {

    fun addListener(listener: Runnable, executor: Executor)
}
