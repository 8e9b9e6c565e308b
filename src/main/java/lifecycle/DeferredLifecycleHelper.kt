/*
 * State only, with no logic: delegate and savedState start null and nothing here runs the queue.
 */
package lifecycle

import deferred.PendingOperation
import android.os.Bundle
import java.util.LinkedList
import widget.ContentInfoBase

/** Holds the operations and saved state that wait until the delegate is created. */
class DeferredLifecycleHelper {

    var delegate: ContentInfoBase? = null
    val pendingOperations = LinkedList<PendingOperation>()
    var savedState: Bundle? = null
}
