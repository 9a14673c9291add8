package com.privovik.squire.data.features.fullstory

import com.fullstory.FSOnReadyListener
import com.fullstory.FSSessionData
import com.privovik.common.firebase.FirebaseServicesHolder
import d10.e_2
import javax.inject.Inject

class FullStoryManager @Inject constructor(
    private val firebaseServicesHolder: FirebaseServicesHolder
) : FSOnReadyListener {

    override fun onReady(data: FSSessionData?) {
        // Without session data or a URL there is nothing to record, and the Crashlytics key keeps
        // its previous value.
        val sessionUrl = data?.currentSessionURL ?: return
        e_2.a.c("Fullstory Session: $sessionUrl")
        firebaseServicesHolder.crashlytics.value.setCustomKey("FsSessionUrl", sessionUrl)
    }

}
