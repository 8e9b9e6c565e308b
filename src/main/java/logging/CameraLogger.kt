/*
 * Error logs through android.util.Log.e with the caller's tag.
 */
package logging

import android.util.Log

/**
 * Logs camera messages.
 */
object CameraLogger {

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
