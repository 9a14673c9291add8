package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseApp

/** Stand-in for Firebase Remote Config (not served): no remote values. */
class FirebaseRemoteConfig private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = FirebaseRemoteConfig()
    }
}
