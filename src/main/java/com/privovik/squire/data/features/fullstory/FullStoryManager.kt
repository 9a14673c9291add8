/*
 * Receives FullStory's ready callback and attaches the current session URL to Crashlytics under
 * the FsSessionUrl key.
 */
package com.privovik.squire.data.features.fullstory

import com.fullstory.FSOnReadyListener
import com.fullstory.FSSessionData
import com.privovik.common.firebase.FirebaseServicesHolder
import javax.inject.Inject
import timber.log.Timber

class FullStoryManager @Inject constructor(
    private val firebaseServicesHolder: FirebaseServicesHolder
) : FSOnReadyListener {

    override fun onReady(data: FSSessionData?) {
        // A null session data or URL ends the callback without logging or touching Crashlytics.
        val sessionUrl = data?.currentSessionURL ?: return
        Timber.d("Fullstory Session: $sessionUrl")
        firebaseServicesHolder.crashlytics.value.setCustomKey("FsSessionUrl", sessionUrl)
    }

}
