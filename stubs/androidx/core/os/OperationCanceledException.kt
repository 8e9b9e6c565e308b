// Stand-in for androidx.core's OperationCanceledException (served only as an AAR).
package androidx.core.os

class OperationCanceledException(message: String?) : RuntimeException(message)
