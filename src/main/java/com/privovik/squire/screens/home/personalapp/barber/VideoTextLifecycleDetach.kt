/*
 * When the row detaches, removes the observer that the attach action added, so pause and resume
 * events stop reaching this row.
 */
package com.privovik.squire.screens.home.personalapp.barber

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class VideoTextLifecycleDetach(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver) : () -> Unit {

    override fun invoke() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
