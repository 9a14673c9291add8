/*
 * Parcelable title and URL pair that can be stored in a Bundle.
 */
package com.privovik.squire.screens.webview.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewerArgs(
    val title: String,
    val url: String
): Parcelable
