/*
 * Kind 11 forwards the worker's foreground info to its argument, or cancels that argument instead
 * once future is cancelled.
 */
package workutils

import androidx.work.ListenableWorker

import futures.SettableResult

/**
 * Moves a worker into the foreground; future completes once that is done, or is cancelled.
 */
class ForegroundTask(val worker: ListenableWorker) {

    val future = SettableResult()
}
