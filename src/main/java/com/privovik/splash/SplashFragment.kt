/*
 * Drives a splash screen whose UI follows Splash.State values from a view model, and sends taps
 * and holds back as Splash.Msg messages. render hands each state to renderState, which shows or
 * hides the splash root and then shows one of three things: the animated idle splash, a message
 * with a button, or the reveal. The reveal in showContent fades the line layers and sweeps the
 * bullet across. It then grows in a screenshot of the content fragment chosen by args while two
 * halves of a logo snapshot slide off, and finally dispatches OnSplashRevealed. When the splash is
 * hidden, the bitmaps set on its image views are cleared.
 */
package com.privovik.splash

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.RectEvaluator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.splash.databinding.FragmentSplashBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.HoldTouchListener
import com.privovik.squireui.utils.ListenerRunnable
import com.privovik.squireui.utils.awaitAnimatorEnd
import com.privovik.squireui.utils.awaitViewAnimatorEnd
import com.privovik.squireui.utils.toBitmap
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Open so subclasses can override renderState and delayMillis, while back handling, animation and
 * the view model stay final.
 */
open class SplashFragment : EffektFragment<Splash.State, Splash.Msg, Splash.Deps>(R.layout.fragment_splash) {
    /**
     * Read in showContent to pick which fragment of the parent manager gets screenshotted.
     */
    var args by FragmentArgumentDelegate<SplashArgs>()
    protected val binding by viewBindingFragment(FragmentSplashBinding::bind)
    /**
     * One cubic Bezier curve shared by the clip, scale and half animations; control points (0.13,
     * 0) and (0.11, 1) give a quick start and a long ease-out.
     */
    private val interpolator: Interpolator = PathInterpolatorCompat.create(0.13f, 0f, 0.11f, 1f)
    /**
     * Built on first access through viewModel and scoped to this fragment; the factory needs
     * requireScope(), so the fragment must be attached by then.
     */
    private val viewModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[SplashViewModel::class.java]
    }

    final override val backPressAction: () -> Unit = { dispatchMessage(Splash.Msg.OnBackClicked(requireActivity())) }
    final override val animation: FragmentAnimation? = null
    /**
     * Hold time handed to HoldTouchListener before the environment switch runs on the main looper.
     */
    open val delayMillis: Long = 1500L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            messageButton.setOnClickListener {
                dispatchMessage(Splash.Msg.OnButtonClicked(requireActivity() as AppCompatActivity))
            }
            updateLater.setOnClickListener {
                dispatchMessage(Splash.Msg.OnUpdateLaterClicked)
            }
            // Holding the logo switches the environment; UI state updates are postponed while it is pressed
            splashSquireLogo.setOnTouchListener(
                HoldTouchListener(
                    Handler(Looper.getMainLooper()),
                    ListenerRunnable { dispatchMessage(Splash.Msg.OnSwitchEnvironmentClicked) },
                    delayMillis,
                    { dispatchMessage(Splash.Msg.PostponeUiStateUpdates(true)) },
                    { dispatchMessage(Splash.Msg.PostponeUiStateUpdates(false)) }
                )
            )
            with(root) {
                isFocusableInTouchMode = true
                isFocusable = true
            }
            // Pads the bottom container for system insets so the message button stays above the
            // navigation area.
            applyDefaultBottomInsets(bottomContainer)
        }
    }

    final override val viewModel: EffektViewModel<Splash.State, Splash.Msg, Splash.Deps> get() = viewModelLazy
    /**
     * Every state goes through renderState so subclasses can override rendering.
     */
    final override fun Splash.State.render() = renderState(this)
    open fun renderState(state: Splash.State) {
        when (state) {
            is Splash.State.Splash -> {
                setSplashVisible(true)
                with(binding) {
                    splashLinesForeground.alpha = 1f
                    splashedContentView.isInvisible = true
                    bottomContainer.isVisible = true
                    // Parks the bullet one root width to the left so animateBullet can sweep it to
                    // +width; before layout the width is 0, so the bullet sits at 0.
                    splashBullet.translationX = -root.width.toFloat()
                    splashBullet.isVisible = true
                    splashLines.playAnimation()
                    splashLines.animate()
                        .alpha(1f)
                        .setDuration(500L)
                    splashSquireLogo.startShimmer()
                    messageContainer.isInvisible = true
                    splashLogo.isVisible = true
                    splashSquireLogo.isVisible = true
                    // Returns the logo to rest, undoing the upward shift made by showError.
                    splashSquireLogo.animate().translationY(0f)
                    version.text = state.customText?.resolve(requireContext())
                    // The flavor line is shown only when a result state exists.
                    flavor.isVisible = state.splashResultState != null
                    flavor.text = state.splashResultState?.resolve(requireContext())
                    with(versionContainer) {
                        isVisible = true
                    }
                    updateLater.isVisible = false
                }
            }
            is Splash.State.Error -> {
                setSplashVisible(true)
                showError(state.customText, Text.ResText(R.string.retry))
            }
            is Splash.State.OnSplashResultState.ForceUpdate -> {
                // Force update hides the later option, so updating is the only choice offered.
                setSplashVisible(true)
                showError(Text.ResText(R.string.force_update_descr), Text.ResText(R.string.update_now))
                binding.updateLater.isVisible = false
            }
            is Splash.State.OnSplashResultState.SoftUpdate -> {
                setSplashVisible(true)
                showError(Text.ResText(R.string.soft_update_descr), Text.ResText(R.string.update_now))
                binding.updateLater.isVisible = true
                binding.versionContainer.isVisible = false
            }
            is Splash.State.OnSplashResultState.ContentRequested -> {
                // The splash stays visible while showContent plays over the content beneath it.
                setSplashVisible(true)
                showContent()
            }
            is Splash.State.Content -> {
                // Hiding the splash also drops its screenshot and half bitmaps.
                setSplashVisible(false)
            }
        }
    }

    private fun showContent() {
        // Runs on the view lifecycle scope, so the whole reveal is cancelled if the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {

            // Both fades run at once for 600 ms; only the second one goes on to the rest of the
            // reveal.
            val foregroundHiddenJob = async {
                binding.splashLinesForeground
                    .animate()
                    .alpha(0f)
                    .setDuration(600)
                    .awaitViewAnimatorEnd()
            }

            val splashHiddenJob = async {
                binding.splashLines
                    .animate()
                    .alpha(0f)
                    .setDuration(600)
                    .awaitViewAnimatorEnd()
                // The bullet sweep starts only after the lines have faded.
                animateBullet()
                binding.splashedContentView.isInvisible = true
                val splashContent = args
                // singleOrNull yields null when no fragment or several fragments match; then no
                // screenshot is taken and the image view is set to null.
                val view = parentFragmentManager.fragments
                    .singleOrNull { frag ->
                        when (splashContent) {
                            is SplashArgs.ContentByContainerId -> frag.id == splashContent.containerId
                            is SplashArgs.ContentByFragmentName -> frag.javaClass.simpleName == splashContent.fragmentName
                        }
                    }
                    ?.view
                // RGB_565 drops alpha and uses two bytes per pixel, half the memory of ARGB_8888.
                val fragmentScreenshot = view
                    ?.toBitmap(Bitmap.Config.RGB_565)

                binding.splashedContentView.setImageBitmap(fragmentScreenshot)
                // Reveals the screenshot from its horizontal center line
                val clipBoundsJob = async {
                    val rect = Rect()
                    binding.splashedContentView.getLocalVisibleRect(rect)
                    // Starts as a zero-height strip at the vertical center; for a visible rect of
                    // 0..800 it grows from (left, 400, right, 400) to the full rect.
                    val startRect = Rect(rect.left, rect.centerY(), rect.right, rect.centerY())
                    ObjectAnimator.ofObject(binding.splashedContentView, "clipBounds", RectEvaluator(), startRect, rect)
                        .apply {
                            duration = 400L
                            interpolator = this@SplashFragment.interpolator
                        }
                        .apply(ObjectAnimator::start)
                        .awaitAnimatorEnd()
                }

                // Grows from 75% to full size over 400 ms, the same duration as the clip reveal.
                val scaleContentJob = async {
                    binding.splashedContentView.isVisible = true
                    binding.splashedContentView.scaleX = 0.75f
                    binding.splashedContentView.scaleY = 0.75f
                    val scaleAnimator = binding.splashedContentView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(400L)
                        .setInterpolator(interpolator)
                    // Cancels the scale if the fragment is detached mid-animation.
                    scaleAnimator.setUpdateListener {
                        if (!isAdded) {
                            scaleAnimator.cancel()
                        }
                    }
                    scaleAnimator.awaitViewAnimatorEnd()
                }

                // ARGB_8888 keeps the logo's transparency; the snapshot is taken before the logos
                // are hidden.
                val logoBitmap = binding.splashLogo.toBitmap(Bitmap.Config.ARGB_8888)
                binding.messageContainer.isInvisible = true
                binding.splashLogo.isInvisible = true
                binding.splashSquireLogo.isInvisible = true
                val contentTopPart = async { animateHalf(true, logoBitmap).awaitAnimatorEnd() }
                val contentBottomPart = async { animateHalf(false, logoBitmap).awaitAnimatorEnd() }
                // The logo bitmap is recycled only after all four animations end.
                clipBoundsJob.join()
                scaleContentJob.await()
                contentTopPart.await()
                contentBottomPart.await()
                logoBitmap?.recycle()
            }
            // OnSplashRevealed is dispatched only after both branches have finished.
            foregroundHiddenJob.join()
            splashHiddenJob.await()
            dispatchMessage(Splash.Msg.OnSplashRevealed)
        }
    }

    /**
     * Dims and freezes the splash, then raises the logo to make room for the message and button.
     */
    private fun showError(splashText: Text, buttonText: Text.ResText) {
        with(binding.splashLines) {
            animate()
                .alpha(0.3f)
            pauseAnimation()
        }
        binding.splashSquireLogo.stopShimmer()

        val splashTextString = splashText.resolveString(requireContext())

        val rect = Rect()
        binding.messageText.paint.apply {
            // Measures the message as a single line to get its pixel height.
            getTextBounds(splashTextString, 0, splashTextString.length, rect)
        }
        val buttonTextString = buttonText.resolveString(requireContext())

        // Moves the logo up by the message height plus a margin, then shows the message and button
        val verticalTranslationValue = rect.height() + 60
        with(binding.splashSquireLogo) {
            animate()
                .translationY(-binding.getBindingContext().dpToInt(verticalTranslationValue).toFloat())
                .withEndAction {
                    binding.messageText.text = splashTextString
                    binding.messageButton.text = buttonTextString
                    binding.messageContainer.isVisible = true
                }
            isVisible = true
        }
    }

    /**
     * Converts dp to pixels at the display density and truncates the fraction.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun Context.dpToInt(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    // Cuts the bitmap into a top or bottom half that fades out while sliding off the screen
    private fun animateHalf(topOrBottom: Boolean, contentData: Bitmap?): AnimatorSet {
        // Each half view is given half the root height and travels a full root height.
        val fullHeight = binding.root.height
        val halfImageView = if (topOrBottom) binding.topHalf else binding.bottomHalf
        // With a null snapshot, the half view keeps whatever image it already had.
        if (contentData != null) {
            val contentPart = try {
                if (topOrBottom) {
                    Bitmap.createBitmap(contentData, 0, 0, contentData.width, contentData.height / 2)
                } else {
                    val yStart = contentData.height / 2
                    // Takes the rows from the midpoint down. For a height of 101 this gives
                    // yStart 50 and a height of 51 (rows 50 to 100); for 100 it gives 50
                    // and 50.
                    val height = contentData.height - contentData.height / 2

                    Bitmap.createBitmap(contentData, 0, yStart, contentData.width, height)
                }
            } catch (e: Throwable) {
                // Any failure, such as running out of memory, is logged and leaves the half
                // without a bitmap.
                System.gc()
                Timber.e(e)
                null
            }
            halfImageView.setImageBitmap(contentPart)
        }

        halfImageView.updateLayoutParams {
            height = fullHeight / 2
        }
        val alphaAnimation = ObjectAnimator.ofFloat(halfImageView, "alpha", 0f).apply {
            // The 150 ms fade ends long before the 680 ms slide, so each half vanishes early in
            // its move.
            duration = 150L
            interpolator = this@SplashFragment.interpolator
        }
        val moveAnimation =
            ObjectAnimator.ofFloat(halfImageView, "translationY", if (topOrBottom) -fullHeight.toFloat() else fullHeight.toFloat()).apply {
                duration = 680L
                interpolator = this@SplashFragment.interpolator
            }
        // Starts here; callers only await the end.
        return AnimatorSet().apply {
            playTogether(alphaAnimation, moveAnimation)
            start()
        }
    }

    private fun setSplashVisible(visible: Boolean) {
        binding.run {
            // Back presses are intercepted only while the splash is visible.
            this@SplashFragment.backPressedCallback?.isEnabled = visible
            root.isVisible = visible
            if (!visible) {
                splashedContentView.setImageDrawable(null)
                topHalf.setImageDrawable(null)
                bottomHalf.setImageDrawable(null)
            }
        }
    }

    /**
     * Suspends until the bullet reaches +width, starting from the -width position set in
     * renderState.
     */
    private suspend fun animateBullet() {
        with(binding) {
            bottomContainer.isInvisible = true
            splashLines.cancelAnimation()
            splashSquireLogo.stopShimmer()
            splashBullet.isVisible = true
            splashBullet.animate()
                .translationX(root.width.toFloat())
                .setDuration(460)
                .awaitViewAnimatorEnd()
        }
    }

    companion object
}
