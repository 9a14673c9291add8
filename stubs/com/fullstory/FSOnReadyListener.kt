package com.fullstory

/** Stand-in for the Fullstory SDK's session-ready callback (not served); the stand-in never calls it. */
interface FSOnReadyListener {
    fun onReady(data: FSSessionData?)
}
