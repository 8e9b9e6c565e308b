package viewcompat

import android.view.View

/** Applies window insets to a view and returns the insets left over. */
interface InsetsListener {

    fun onApplyWindowInsets(c: View, i: WindowInsetsData): WindowInsetsData
}
