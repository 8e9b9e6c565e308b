/*
 * Handler.post queues each command on the handler's looper; a null handler throws on the first
 * execute.
 */
package handlers

import android.os.Handler
import java.util.concurrent.Executor

/** An Executor that posts each command to the handler; kind 29 is this handler executor. */
class HandlerWrapper(private val handler: Handler?, val kind: Int) : Executor {

    override fun execute(command: Runnable) {
        handler!!.post(command)
    }
}
