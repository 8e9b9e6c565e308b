/*
 * The message comes first, unlike Kotlin's check, which it wraps.
 */
package checks

/** State checks: a false condition throws IllegalStateException with the message. */
object Conditions {

    fun checkState(message: String, condition: Boolean) = check(condition) { message }
}
