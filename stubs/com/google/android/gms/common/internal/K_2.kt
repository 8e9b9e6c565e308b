// Stand-in for Play services' Preconditions, under the name the app's shrinker gave it.
package com.google.android.gms.common.internal

object K_2 {

    @JvmStatic
    fun a(message: Any?, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message.toString())
        }
    }

    @JvmStatic
    fun <T> k(value: T?, message: Any?): T = value ?: throw NullPointerException(message.toString())

    @JvmStatic
    fun g(string: String?, message: Any?): String {
        if (string.isNullOrEmpty()) {
            throw IllegalArgumentException(message.toString())
        }
        return string
    }
}
