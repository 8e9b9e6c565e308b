/*
 * Implementations may return the very instance they were given, which the app-bar insets test
 * expects.
 */
package viewcompat

import android.view.View

/** Applies window insets to a view and returns the insets left over. */
interface InsetsListener {

    fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData
}
