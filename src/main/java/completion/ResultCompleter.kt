/*
 * A thin front for a SettableResult; both methods return false once it is already complete.
 */
package completion

import futures.SettableResult

/**
 * Completes the future it was handed out for; the caller reads the outcome from future.
 */
open class ResultCompleter<T>(val future: SettableResult = SettableResult()) {

    fun set(value: T?): Boolean = future.set(value)

    fun setException(t: Throwable): Boolean = future.setException(t)
}
