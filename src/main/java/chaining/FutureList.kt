/*
 * Joins futures into resultFuture; cancel passes the flag to every input.
 */
package chaining

import java.util.concurrent.Executor

import futures.SettableResult
import listenable.ListenableResult

/**
 * Waits for a list of futures: resultFuture takes their values (null for one that failed) once
 * all are done.
 */
class FutureList(private val futures: List<ListenableResult>) {

    val resultFuture = SettableResult()

    init {
        for (future in futures) {
            future.addListener({
                // Each listener rechecks all inputs, so only the last to finish completes
                // resultFuture; any second set is ignored.
                if (futures.all { it.isDone }) {
                    // Order is kept; failed or cancelled inputs give null, e.g. [a, failure, c]
                    // gives [a, null, c].
                    resultFuture.set(futures.map { runCatching { it.get() }.getOrNull() })
                }
            }, Executor(Runnable::run))
        }
    }

    fun cancel(mayInterruptIfRunning: Boolean) = futures.forEach { it.cancel(mayInterruptIfRunning) }
}
