/*
 * Shows booking progress in a bottom sheet that fades in when created, then plays a success or
 * error animation once the rendered state carries a result, and tells the view model when each
 * sequence ends. render() runs for every state, but the result and currentEventId are one-time
 * events read through getContentIfNotHandled, so a repeated render does not replay an animation.
 * Each sequence is a coroutine in viewLifecycleOwner's lifecycleScope that starts several async
 * blocks at once and awaits all of them before dispatching a message. A result leads to
 * OnLoadingToResultAnimFinished, and an exit event leads to OnBackAnimFinished. isDismissible
 * follows the error UI state and controls whether back presses go through.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.processing

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RawRes
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.privovik.common.lifecycleVar
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBookingProcessingBinding
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.utils.awaitEnd
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.awaitViewAnimatorEnd
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookingProcessingFragment :
    BottomSheetFragment<BookingProcessing.State, BookingProcessing.Msg, BookingProcessing.Deps>(
        R.layout.fragment_booking_processing
    ) {

    /**
     * Built lazily on first access from a ViewModelFactory that gets requireScope() and this
     * fragment, so it must not be read before the fragment can supply that scope.
     */
    override val viewModel: BookingProcessingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[BookingProcessingViewModel::class.java]
    }

    // Only true while the error state is shown
    override var isDismissible: Boolean = false

    private val binding by viewBindingFragment(FragmentBookingProcessingBinding::bind)

    private val bottomSheetAppearance = ExpandedBottomSheetAppearance()

    private val backgroundThemeColor = Color.ThemeColor(android.R.attr.colorBackground)

    override val backgroundColor: Color
        get() = backgroundThemeColor

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)

        behavior.setAppearance(bottomSheetAppearance)
        // Uses a transparent scrim that leaves the content beneath the sheet interactive, so the
        // sheet adds no dimming or touch blocking.
        behavior.scrimInfo = ScrimInfo.createTransparent(blocksInteractionBelow = false)
    }

    /**
     * While processing, a back press is ignored, because isDismissible is false until render sees
     * the Error UI state.
     */
    override val backPressAction: () -> Unit = {
        if (isDismissible) {
            dispatchMessage(BookingProcessing.Msg.OnBackClicked)
        }
    }

    /**
     * The callback given to lifecycleVar cancels the stored job whenever it is invoked, which
     * stops an unfinished entrance animation.
     */
    private var animationJob: Job? by lifecycleVar { it?.cancel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The entrance job is kept in animationJob so the cancel callback above can reach it.
        animationJob = animateScreenIn()

        binding.apply {
            okButton.setOnClickListener {
                dispatchMessage(BookingProcessing.Msg.OnBackClicked)
            }
        }
    }

    /**
     * Runs two animations at once. The root fades from 0 to 1 over 500 ms. The content waits 250
     * ms, then slides up 32 dp while fading in over 250 ms, so both end at about 500 ms.
     */
    private fun animateScreenIn(): Job = viewLifecycleOwner.lifecycleScope.launch {
        val rootView = requireView()
        val contentLayoutView = binding.contentLayout
        val contentAnimDuration = 250L

        val screenRootViewAlphaAnim = async {
            // Alpha is set to 0 before the animator starts, so the first frame is not drawn fully
            // opaque.
            rootView.alpha = 0f
            val viewAnimator = rootView.animate()
                .alpha(1f)
                .setDuration(500)
            viewAnimator.start()
            viewAnimator.awaitViewAnimatorEnd()
            viewAnimator
        }

        val contentLayoutAnim = async {
            // Converts 32 dp to pixels for the current screen, for example 64 px at a density of
            // 2.0.
            val translateYOffset =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    32f,
                    contentLayoutView.resources.displayMetrics
                )

            contentLayoutView.translationY = translateYOffset
            contentLayoutView.alpha = 0f

            delay(contentAnimDuration)
            val viewAnimator = contentLayoutView.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(contentAnimDuration)
            viewAnimator.start()
            viewAnimator.awaitViewAnimatorEnd()
            viewAnimator
        }

        // The launched job finishes only after both animations have ended.
        screenRootViewAlphaAnim.await()
        contentLayoutAnim.await()
    }

    override fun BookingProcessing.State.render() {
        val state = this
        // Recomputed on every render, so back presses stop being forwarded again as soon as the UI
        // state leaves Error.
        isDismissible = state.uiState == BookingProcessing.UiState.Error

        // getContentIfNotHandled yields the result only once, so each result starts a single
        // animation even if the state is rendered again.
        state.result?.getContentIfNotHandled()?.let { result ->
            when (result) {
                is BookingProcessing.ProcessingResult.ProcessingFailed -> {
                    animateError(result)
                }

                is BookingProcessing.ProcessingResult.ProcessingSucceeded -> {
                    animateSuccess(result)
                }
            }
        }

        // The exit fades the root and slides the content at the same time, each over 300 ms, and
        // reports OnBackAnimFinished only after both have ended.
        state.currentEventId?.getContentIfNotHandled()?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                val animateScreenRootAlphaOut = async { animateScreenRootAlphaOut() }
                val animateContentLayoutOut = async { animateContentLayoutOut() }

                animateScreenRootAlphaOut.await()
                animateContentLayoutOut.await()

                dispatchMessage(BookingProcessing.Msg.OnBackAnimFinished)
            }
        }
    }

    // Animate content out
    private suspend fun animateContentLayoutOut() {
        // Slides the content down 32 dp without changing its alpha, because the root fade running
        // beside it hides the content.
        val viewAnimator =
            binding.contentLayout.animate()
                .translationY(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    32f,
                    resources.displayMetrics
                ))
                .setDuration(300)

        viewAnimator.start()
        viewAnimator.awaitViewAnimatorEnd()
    }

    private fun animateError(result: BookingProcessing.ProcessingResult.ProcessingFailed) {
        viewLifecycleOwner.lifecycleScope.launch {
            // With a null transition, the default transition animates the layout changes made next
            // in the root, such as infoView and okButton becoming visible.
            TransitionManager.beginDelayedTransition(binding.root, null)

            val scaleDownProgressBar = async {
                animateProgressBarScalingDown()
            }

            val playLottieAnim = async {
                playLottieAnim(R.raw.lottie_processing_error)
            }

            // Update status text and display details
            val updateProcessingStatus = async {
                updateProcessingStatus(result.errorMsg)
            }

            // Shows the error details together with okButton, whose click dispatches
            // OnBackClicked.
            val updateInfoText = async {
                binding.infoView.text = result.errorDetailsMsg.resolve(requireContext())
                binding.infoView.visibility = View.VISIBLE
                binding.okButton.visibility = View.VISIBLE
            }

            // The four awaits only collect results; the message is sent after the slowest of the
            // four blocks has finished.
            scaleDownProgressBar.await()
            updateProcessingStatus.await()
            updateInfoText.await()
            playLottieAnim.await()

            dispatchMessage(BookingProcessing.Msg.OnLoadingToResultAnimFinished(result))
        }
    }

    /**
     * Leaves infoView and okButton hidden. The status text changes at 300 ms and fades out from
     * 1300 ms to 1600 ms, and the message waits for that fade as well as the Lottie animation.
     */
    private fun animateSuccess(result: BookingProcessing.ProcessingResult) {
        viewLifecycleOwner.lifecycleScope.launch {
            val scaleDownProgressBar = async {
                animateProgressBarScalingDown()
            }

            val playLottieAnim = async {
                playLottieAnim(R.raw.lottie_processing_success)
            }

            val updateProcessingStatus = async {
                updateProcessingStatus(Text.ResText(R.string.booking_success))
            }

            val alphaOutStatusText = async {
                animateStatusAlphaOut()
            }

            scaleDownProgressBar.await()
            updateProcessingStatus.await()
            playLottieAnim.await()
            alphaOutStatusText.await()

            dispatchMessage(BookingProcessing.Msg.OnLoadingToResultAnimFinished(result))
        }
    }

    private suspend fun animateStatusAlphaOut() {
        // Keeps the success text on screen for about one second after updateProcessingStatus sets
        // it at 300 ms.
        delay(1300)
        val viewAnimator =
            binding.statusView.animate()
                .alpha(0f)
                .setDuration(300)

        viewAnimator.start()
        viewAnimator.awaitViewAnimatorEnd()
    }

    private suspend fun updateProcessingStatus(message: Text) {
        // Waits 300 ms, so the text changes while the 500 ms progress bar shrink is still running.
        delay(300)

        binding.statusView.text = message.resolve(requireContext())
    }

    /**
     * Shrinks the progress bar on both axes to zero over 500 ms, leaving room for the Lottie
     * animation.
     */
    private suspend fun animateProgressBarScalingDown() {
        val viewAnimator =
            binding.progressBar
                .animate()
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(500)

        viewAnimator.start()
        viewAnimator.awaitViewAnimatorEnd()
    }

    private suspend fun playLottieAnim(@RawRes lottieAnimFileResId: Int) {
        // Loads the raw Lottie resource and starts it, and awaitEnd then suspends until the
        // animation finishes.
        binding.lottieView.setAnimation(lottieAnimFileResId)
        binding.lottieView.playAnimation()

        binding.lottieView.awaitEnd()
    }

    /**
     * Fades the whole sheet to transparent over 300 ms, matching the length of the content slide.
     */
    private suspend fun animateScreenRootAlphaOut() {
        val viewAnimator =
            requireView().animate()
                .alpha(0f)
                .setDuration(300)

        viewAnimator.start()
        viewAnimator.awaitViewAnimatorEnd()
    }

    companion object
}
