/*
 * DeferredLifecycleHelper keeps these in its pendingOperations list.
 */
package deferred

/** An operation that waits for a delegate. */
fun interface PendingOperation {

    fun run()
}
