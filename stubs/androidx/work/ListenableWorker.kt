// Stand-in for WorkManager's ListenableWorker.
package androidx.work

import futures.SettableResult
import listenable.ListenableResult

/**
 * Has no constructor arguments, unlike WorkManager's, which takes a Context and WorkerParameters.
 */
open class ListenableWorker {

    open fun getForegroundInfoAsync(): ListenableResult =
        SettableResult().apply { setException(IllegalStateException("No foreground info")) }
}
