/*
 * A fun interface; the intent it is given may be null.
 */
package messaging

import android.content.Intent

/**
 * Handles an incoming intent.
 */
fun interface IntentProcessor {

    fun process(intent: Intent?)
}
