/*
 * Adds a fading progress bar to the shared splash layout. A ProcessingIndicator is built through
 * viewBoundVal and inserted first in indicatorContainer once the view exists. It starts invisible
 * but already loading, and renderState then changes only its alpha as each Splash.State arrives.
 * The base layout's splashLines are hidden here.
 */
package com.privovik.squire.screens.splash.branded

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat as AnimatedIndicatorDrawable
import com.privovik.common.viewBoundVal
import com.privovik.splash.Splash
import com.privovik.squire.screens.splash.CommonSplashFragment
import com.privovik.squireui.indicators.ProcessingIndicator
import com.privovik.squirecutzconnect.R

class BrandedSplashFragment : CommonSplashFragment() {

    /**
     * The trailing lambda builds the indicator, and the second lambda turns loading off on it. The
     * type is nullable, so every use goes through safe calls.
     */
    private val progressIndicator: ProcessingIndicator? by viewBoundVal(true, { it.setLoading(false) }) {
        ProcessingIndicator(requireContext()).apply {
            // The bar is 80dp by 6dp, converted with the current display density. At a density of
            // 2.0 that is 160 by 12 pixels.
            layoutParams = LinearLayout.LayoutParams(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, resources.displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt(),
            ).apply {
                // Gravity here only applies inside a LinearLayout parent, which matches the params
                // type.
                gravity = Gravity.CENTER_HORIZONTAL
            }
            // Detach all callbacks from the previous drawable before replacing it
            indicatorDrawable?.clearAnimationCallbacks()
            indicatorDrawable?.stop()
            // AnimatedVectorDrawableCompat.create can return null, which is why indicatorDrawable
            // is always accessed with safe calls.
            indicatorDrawable = AnimatedIndicatorDrawable.create(
                this@apply.context,
                R.drawable.slower_loading_animation,
            )
            setImageDrawable(indicatorDrawable)
            // The order is: drawable set, looping callback registered, then loading switched on.
            registerInfiniteAnimationCallback()
            setLoading(true)
            // Starts fully transparent; animateIndicator(true) fades it in once the Splash state
            // is rendered.
            alpha = 0f
        }
    }

    /**
     * The base rendering runs first. The exhaustive when shows the indicator only for Splash and
     * hides it for Error, ForceUpdate and SoftUpdate. ContentRequested and Content leave the
     * current alpha as it is.
     */
    override fun renderState(state: Splash.State) {
        super.renderState(state)

        when (state) {
            is Splash.State.Splash -> animateIndicator(true)
            is Splash.State.Error -> animateIndicator(false)
            is Splash.State.OnSplashResultState.ContentRequested -> Unit
            is Splash.State.OnSplashResultState.ForceUpdate -> animateIndicator(false)
            is Splash.State.OnSplashResultState.SoftUpdate -> animateIndicator(false)
            is Splash.State.Content -> Unit
        }
    }

    /**
     * true targets alpha 1 and false targets alpha 0, each over 200 ms. Repeating the same value
     * simply re-animates toward the same target. The safe chain covers a null indicator.
     */
    private fun animateIndicator(value: Boolean) {
        progressIndicator?.animate()
            ?.alpha(if (value) 1.0f else 0f)
            ?.setDuration(200)
            ?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            splashLines.isGone = true
            // Index 0 places the indicator ahead of any children already in indicatorContainer.
            indicatorContainer.addView(progressIndicator, 0)
        }
    }

    companion object
}
