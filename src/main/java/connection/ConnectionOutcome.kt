/*
 * A data class, so any outcome with code 0 equals SUCCESS.
 */
package connection

/** The outcome of a connection attempt; code 0 is success. */
data class ConnectionOutcome(val code: Int) {

    companion object {
        val SUCCESS = ConnectionOutcome(0)
    }
}
