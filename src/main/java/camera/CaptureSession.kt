/*
 * A session whose closed flag only finishClose sets; its Repository tracks one camera's sessions
 * under a shared lock.
 */
package camera

/** A capture session, registered in the repository of the sessions of one camera. */
class CaptureSession(val repository: Repository) {

    var isClosed = false
        private set

    fun finishClose() {
        isClosed = true
    }

    /** The sessions of a camera in the order they were opened, and those still being opened. */
    class Repository {

        val lock = Any()
        val sessions = ArrayList<CaptureSession>()
        val pendingSessions = LinkedHashSet<CaptureSession>()

        /**
         * Copies sessions under the lock; pendingSessions is left out.
         */
        fun snapshot() = synchronized(lock) { ArrayList(sessions) }
    }
}
