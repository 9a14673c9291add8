package com.privovik.squire.android.main

import android.content.Intent

/**
 * Used to send results to activity down the component tree.
 */
data class ActivityResultEvent(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
