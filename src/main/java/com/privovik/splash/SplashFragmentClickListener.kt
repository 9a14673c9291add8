/*
 * Turns a tap into a splash message: action 0 sends a button click carrying the host activity, and
 * any other value sends update-later.
 */
package com.privovik.splash

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.privovik.splash.Splash.Msg

class SplashFragmentClickListener(
    val fragment: SplashFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // The cast throws if the hosting activity is not an AppCompatActivity.
            0 -> fragment.dispatchMessage(Msg.OnButtonClicked(fragment.requireActivity() as AppCompatActivity))
            else -> fragment.dispatchMessage(Msg.OnUpdateLaterClicked)
        }
    }
}
