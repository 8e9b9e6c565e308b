// Stand-in for the cloud messaging client: a token made locally on first use and kept in the store.
package com.google.firebase.messaging

import java.util.UUID

class FirebaseMessaging(private val senderId: String) {

    fun a(): String = synchronized(k) { k.getOrPut(senderId) { UUID.randomUUID().toString() } }

    companion object {
        @JvmField val k = HashMap<String, String>()
    }
}
