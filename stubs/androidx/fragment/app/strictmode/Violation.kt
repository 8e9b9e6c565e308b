// Stand-in for AndroidX Fragment's strict-mode Violation.
package androidx.fragment.app.strictmode

open class Violation(message: String?) : RuntimeException(message)
