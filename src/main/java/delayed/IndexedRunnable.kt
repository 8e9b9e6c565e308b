/*
 * Other indexes do nothing; with index 9 a target that isn't a ScanController throws
 * ClassCastException.
 */
package delayed

import scanner.ScanController

/**
 * Delayed action chosen by index: 9 ends the controller's throttle window.
 */
class IndexedRunnable(private val target: Any, private val index: Int) : Runnable {

    override fun run() {
        if (index == 9) {
            (target as ScanController).throttled = false
        }
    }
}
