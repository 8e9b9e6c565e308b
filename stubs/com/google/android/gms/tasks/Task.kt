// Stand-in for Play services' Task (served only as an AAR): a result delivered to listeners on the main looper.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

open class Task<T> {

    private val handler = Handler(Looper.getMainLooper())
    private val waiting = ArrayList<(Task<T>) -> Unit>()

    var isComplete = false
        private set
    /**
     * Reading this before completion or after a failure gives null here. Play services'
     * Task.getResult throws IllegalStateException or RuntimeExecutionException in those cases.
     */
    var result: T? = null
        private set
    var exception: Exception? = null
        private set

    val isSuccessful: Boolean
        get() = isComplete && exception == null

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> =
        whenComplete { if (it.exception == null) listener.onSuccess(it.result as T) }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> =
        whenComplete { it.exception?.let(listener::onFailure) }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> =
        whenComplete { listener.onComplete(it) }

    internal fun complete(value: T?, failure: Exception?) {
        val actions = synchronized(this) {
            check(!isComplete) { "Task is already complete" }
            result = value
            exception = failure
            isComplete = true
            ArrayList(waiting).also { waiting.clear() }
        }
        for (action in actions) {
            handler.post { action(this) }
        }
    }

    private fun whenComplete(action: (Task<T>) -> Unit): Task<T> {
        synchronized(this) {
            if (!isComplete) {
                waiting.add(action)
                return this
            }
        }
        handler.post { action(this) }
        return this
    }
}
