/*
 * Supplies the app's version name as plain text, built once from a fixed string; initialize does
 * nothing.
 */
package com.privovik.squire.data.force_update

import com.privovik.common.AppVersion
import com.privovik.resources.Text
import javax.inject.Inject

class AndroidAppVersion @Inject constructor() : AppVersion {

    override fun initialize() {
    }

    override fun versionName(): Text.PlainText {
        return versionText
    }

    /**
     * Computed at construction: a string already starting with "v" is kept as is, otherwise
     * "3.12.3" becomes "v3.12.3".
     */
    val versionText: Text.PlainText = "3.12.3-sampleflavor-"
        .let { version ->
            Text.PlainText(
                if (version.startsWith("v")) {
                    version
                } else {
                    "v$version"
                }
            )
        }
}
