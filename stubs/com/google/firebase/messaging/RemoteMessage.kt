package com.google.firebase.messaging

/**
 * Stand-in for Firebase's RemoteMessage (not served here): a push message's data payload.
 */
class RemoteMessage(val data: Map<String, String>) {
    override fun toString(): String = "RemoteMessage(data=$data)"
}
