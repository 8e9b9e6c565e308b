/*
 * A fun interface, so a lambda can be passed as a ViewCommand.
 */
package accessibility

import android.view.View

/** A command performed on a view; returns whether it was performed. */
fun interface ViewCommand {

    fun perform(v: View): Boolean
}
