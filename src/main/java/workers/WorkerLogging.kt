package workers

/**
 * Logging names of the constraint-tracking worker.
 */
object WorkerLogging {

    const val TAG = "ConstraintTrkngWrkr"
}
