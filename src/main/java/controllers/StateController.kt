/*
 * Pairs a constraint predicate with a stored value.
 */
package controllers

/**
 * Follows one constraint: holds the tracker's latest value and tells a callback whether the
 * constraint is met for a value.
 */
class StateController(val callback: ((Boolean) -> Unit)?, private val isMet: (Any?) -> Boolean) {

    var currentValue: Any? = null

    /**
     * Reports to the callback passed in, not the stored one; currentValue is not touched.
     */
    fun updateCallback(callback: ((Boolean) -> Unit)?, value: Any?) {
        callback?.invoke(isMet(value))
    }
}
