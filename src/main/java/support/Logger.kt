/*
 * Warnings through android.util.Log.w with the caller's tag.
 */
package support

import android.util.Log

/** The camera code's log. */
object Logger {

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
