/*
 * Every command is wrapped in MultiTaskRunnable kind 20, which calls scheduleNext after the
 * command, even one that throws, so only one wrapper reaches executor at a time.
 */
package workutils

import java.util.ArrayDeque
import java.util.concurrent.Executor

import adapter.MultiTaskRunnable

/**
 * Runs its tasks on executor one at a time, in the order they came.
 */
class SequentialExecutor(private val executor: Executor) : Executor {

    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) = synchronized(tasks) {
        tasks.add(MultiTaskRunnable(20, this, command))
        if (active == null) {
            scheduleNext()
        }
    }

    fun scheduleNext() = synchronized(tasks) {
        // poll yields null on an empty queue, which resets active so that the next execute starts
        // the chain again.
        active = tasks.poll()
        active?.let(executor::execute)
    }
}
