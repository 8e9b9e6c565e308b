// Stand-in for WorkManager's ConstraintTrackingWorker: its lock, unmet-constraints flag and result future.
package androidx.work.impl.workers

import androidx.work.ListenableWorker

import futures.SettableResult

class ConstraintTrackingWorker : ListenableWorker() {

    @JvmField val b = Any()
    @JvmField var c = false
    @JvmField val d = SettableResult()
}
