/*
 * Runnable that moves a view down by its own height and then marks it GONE. The offset is zero if
 * the view has not been measured yet.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View

class InitialVisibilityRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.translationY = view.height.toFloat()
        view.visibility = View.GONE
    }
}
