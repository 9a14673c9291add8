package com.privovik.common

import com.privovik.resources.Text

/** The app's version as shown to the user. */
interface AppVersion {
    fun initialize()

    fun versionName(): Text.PlainText
}
