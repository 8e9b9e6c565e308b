/*
 * A one-shot future: set, setException, cancel and setFuture all end in complete, which stores the
 * outcome once under the object lock, opens the latch that get waits on and then runs queued
 * listeners outside the lock; get turns the stored value back into a result or its exception.
 */
package futures

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import listenable.ListenableResult

/**
 * A future completed by hand. value holds the result, the failure, or a CancelledState once
 * cancelled; only the first completion counts.
 */
class SettableResult : ListenableResult {

    /**
     * Wrapping lets a Throwable passed to set be stored as an ordinary result.
     */
    private class Failure(val cause: Throwable)

    @Volatile
    var value: Any? = null
        private set

    /**
     * Guarded by this; value can't mark completion because null is a valid result.
     */
    private var done = false
    private val latch = CountDownLatch(1)
    private val listeners = ArrayList<Pair<Runnable, Executor>>()

    fun set(result: Any?): Boolean = complete(result)

    fun setException(t: Throwable): Boolean = complete(Failure(t))

    /**
     * Takes the other future's outcome once it completes.
     */
    fun setFuture(future: ListenableResult?): Boolean {
        // Only a fast check; if another completion lands first, the later set is ignored.
        if (isDone) {
            return false
        }
        future!!.addListener({
            try {
                set(future.get())
            } catch (e: CancellationException) {
                cancel(false)
            } catch (e: ExecutionException) {
                // Unwraps the cause so callers see the original failure.
                setException(e.cause ?: e)
            }
        }, Executor { it.run() })
        return true
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        complete(CancelledState(mayInterruptIfRunning))

    override fun isCancelled(): Boolean = value is CancelledState

    override fun isDone(): Boolean = synchronized(this) { done }

    override fun get(): Any? {
        latch.await()
        return outcome()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        if (!latch.await(timeout, unit)) {
            throw TimeoutException()
        }
        return outcome()
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        synchronized(this) {
            // Check and add share the lock, so complete cannot miss a listener.
            if (!done) {
                listeners.add(listener to executor)
                return
            }
        }
        // Already done: runs at once on the given executor.
        executor.execute(listener)
    }

    private fun outcome(): Any? {
        val result = value
        if (result is CancelledState) {
            throw CancellationException("Future was cancelled")
        }
        if (result is Failure) {
            throw ExecutionException(result.cause)
        }
        return result
    }

    /**
     * Only the first call wins, e.g. set(1) then cancel(true) returns false and value stays 1.
     */
    private fun complete(result: Any?): Boolean {
        val waiting: List<Pair<Runnable, Executor>>
        synchronized(this) {
            if (done) {
                return false
            }
            value = result
            done = true
            waiting = ArrayList(listeners)
            listeners.clear()
        }
        // Opened before listeners run, so a listener calling get does not block.
        latch.countDown()
        for ((listener, executor) in waiting) {
            executor.execute(listener)
        }
        return true
    }
}
