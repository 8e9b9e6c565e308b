/*
 * Passes the event code straight to the lambda given at construction.
 */
package snackbar

/** A transient bar; dispatchDismiss tells its callback the dismiss event. */
class TransientBar(private val onDismissed: (event: Int) -> Unit) {

    fun dispatchDismiss(event: Int) = onDismissed(event)
}
