/*
 * When resultFuture is cancelled, MultiTaskRunnable kind 5 cancels the future passed to it.
 */
package workrunner

import futures.SettableResult

/**
 * Runs one piece of work; resultFuture takes the worker's result, or is cancelled when the work
 * is stopped.
 */
class WorkRunner {

    val resultFuture = SettableResult()
}
