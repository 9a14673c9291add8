package com.privovik.splash

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which fragment the splash reveals: the one in a container, or one found by its class name.
 */
sealed class SplashArgs : Parcelable {
    @Parcelize
    data class ContentByContainerId(val containerId: Int) : SplashArgs()

    @Parcelize
    data class ContentByFragmentName(val fragmentName: String) : SplashArgs()
}
