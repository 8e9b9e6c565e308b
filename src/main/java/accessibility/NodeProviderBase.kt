/*
 * Forwards every AccessibilityNodeProvider call for a virtual view to a MultiAdapter and returns
 * its answer unchanged; NodeProviderApi26 names the same class.
 */
package accessibility

import adapter.MultiAdapter
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeProvider

typealias NodeProviderApi26 = NodeProviderBase

/** An accessibility node provider that asks the adapter for its nodes and actions. */
class NodeProviderBase(private val adapter: MultiAdapter) : AccessibilityNodeProvider() {

    override fun createAccessibilityNodeInfo(virtualViewId: Int) = adapter.createNodeInfo(virtualViewId)

    override fun findFocus(focus: Int) = adapter.findFocus(focus)

    /**
     * The adapter's Boolean decides whether the action counts as performed.
     */
    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?) =
        adapter.performAction(virtualViewId, action, arguments)
}
