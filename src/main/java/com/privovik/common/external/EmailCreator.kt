/*
 * Builds a mailto: SENDTO intent with one recipient and the body, adds a subject only when a title
 * is given, and starts it through a chooser from the current activity.
 */
package com.privovik.common.external

import android.content.Intent
import android.net.Uri
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.resources.Text
import javax.inject.Inject

/** Opens the user's mail app with a message filled in. */
class EmailCreator @Inject constructor(val activityWatcher: CurrentActivityWatcher) {

    fun createEmail(to: Text, title: Text?, body: Text) = activityWatcher.callWithActivity { activity ->
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to.resolveString(activity)))
            .putExtra(Intent.EXTRA_TEXT, body.resolveString(activity))
        title?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it.resolveString(activity)) }
        // The null chooser title lets the system use its default title.
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
