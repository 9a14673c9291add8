package com.privovik.squire.android.app

import android.content.pm.ProviderInfo
import androidx.startup.InitializationProvider

/**
 * The host's part that Robolectric leaves out: Android creates the manifest's content providers before
 * Application.onCreate, so androidx.startup's InitializationProvider runs the manifest's initializers
 * (the app scope) first. Robolectric uses a `Test<App>` class beside the manifest's application on its own.
 */
class TestSquireApp : SquireApp() {
    override fun onCreate() {
        InitializationProvider().attachInfo(this, ProviderInfo())
        super.onCreate()
    }
}
