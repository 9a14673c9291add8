package com.google.firebase

import android.content.Context

/** Stand-in for the Firebase app (not served): it hands out the stand-in Firebase components. */
class FirebaseApp private constructor(val applicationContext: Context) {

    fun <T> get(component: Class<T>): T = component.getDeclaredConstructor().newInstance()

    companion object {
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = FirebaseApp(context.applicationContext ?: context)
    }
}
