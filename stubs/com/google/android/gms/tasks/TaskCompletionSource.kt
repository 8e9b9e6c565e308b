// Stand-in for Play services' TaskCompletionSource: the producer side of a Task.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {

    val task = Task<T>()

    fun setResult(result: T?) = task.complete(result, null)

    fun setException(e: Exception) = task.complete(null, e)
}
