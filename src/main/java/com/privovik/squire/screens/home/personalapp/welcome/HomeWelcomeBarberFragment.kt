/*
 * Renders the barber-welcome screen from a connection state that is one of Loading, BarberNotFound
 * or ReadyToConnect, and passes user actions to HomeWelcomeBarberViewModel as messages. Each
 * resume dispatches ScreenResumed, which starts a clipboard lookup in the view model. The connect
 * button dispatches ConnectToMyBarber. render compares the incoming connection state with the last
 * one it applied, and rebuilds text, visibility and the Lottie animation only when it changed. The
 * animation is cancelled in onViewCreated, so it runs only in the mode render picks for the
 * current state.
 */
package com.privovik.squire.screens.home.personalapp.welcome

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingProperty
import com.privovik.common.viewBoundVar
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentHomeWelcomeBarberBinding
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber.Deps
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber.Msg
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber.State
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.squireui.utils.bindText
import com.privovik.squirecutzconnect.R
import navigation.Navigator
import toothpick.config.Module
import androidx.lifecycle.ViewModelProvider

class HomeWelcomeBarberFragment : EffektFragment<State, Msg, Deps>(R.layout.fragment_home_welcome_barber) {

    /**
     * Lazy with no synchronisation, so it must be read only from the main thread.
     * ViewModelProvider keeps one view model per fragment across configuration changes.
     */
    override val viewModel: HomeWelcomeBarberViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[HomeWelcomeBarberViewModel::class.java]
    }
    /**
     * Recomputed on every read, and each read returns a new array holding one new
     * HomeWelcomeBarberModule for this fragment.
     */
    override val modules: Array<Module>
        get() = emptyArray<Module>() + HomeWelcomeBarberModule(this)

    /**
     * Bound from requireView(), so it may be read only while the fragment has a view.
     */
    val binding: FragmentHomeWelcomeBarberBinding by viewBindingProperty { fragment: HomeWelcomeBarberFragment ->
        FragmentHomeWelcomeBarberBinding.bind(fragment.requireView())
    }

    override val router: Navigator by lazy {
        // Resolves the navigator from the DI scope under the name FlowNavigation's canonical class
        // name, not by type alone.
        scope.getInstance(Navigator::class.java, FlowNavigation::class.java.canonicalName)
    }

    /**
     * Last connection state applied to the views. Starting at null makes the first render always
     * apply the full layout.
     */
    private var currentConnectionState: State.ConnectionState? by viewBoundVar { null }

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()

        applyDefaultInsets(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to the screen runs the clipboard lookup in the view
        // model again.
        dispatchMessage(Msg.ScreenResumed)
    }

    override fun State.render() {
        val state = this
        // Equal states are skipped, so repeated renders don't restart the animation or add
        // listeners again.
        if (currentConnectionState != state.connectionState) {
            currentConnectionState = state.connectionState

            // Text
            binding.welcomeBarberDescription.bindText(
                when (val connectionState = state.connectionState) {
                    is State.ConnectionState.Loading -> Text.ResText(R.string.barber_welcome_home_description_looking_up_barber)
                    is State.ConnectionState.BarberNotFound -> Text.ResText(R.string.barber_welcome_home_description_barber_not_found)
                    is State.ConnectionState.ReadyToConnect -> Text.ResText(
                        R.string.barber_welcome_home_description_barber_found,
                        args = listOf(Text.PlainText(connectionState.config.barber.name.displayName))
                    )
                }
            )

            // Loading loops the animation forever, BarberNotFound plays it with one repeat, and
            // ReadyToConnect plays it with two repeats before pausing midway. The connect button
            // is visible and enabled only for ReadyToConnect.
            fun updateToDefaultLayout(lottie: LottieAnimationView) {
                when (state.connectionState) {
                    is State.ConnectionState.Loading -> {
                        lottie.apply {
                            // Update listeners are cleared, so entering Loading more than once
                            // never stacks duplicates.
                            removeAllUpdateListeners()
                            setRepeatCount(ValueAnimator.INFINITE)
                        }.playAnimation()

                        binding.welcomeBarberTitle.isVisible = true
                        binding.welcomeBarberPoweredBySquire.isVisible = true
                        binding.welcomeBarberConnectButton.isInvisible = true
                        binding.welcomeBarberCantFindBarber.isInvisible = true
                        binding.welcomeBarberConnectButton.isEnabled = false
                    }
                    is State.ConnectionState.BarberNotFound -> {
                        lottie.apply {
                            // Animator and update listeners are removed here, so the pausing
                            // listener from an earlier ReadyToConnect can't stop this animation.
                            removeAllAnimatorListeners()
                            removeAllUpdateListeners()
                            setRepeatCount(1)
                        }.playAnimation()

                        binding.welcomeBarberTitle.isInvisible = true
                        binding.welcomeBarberPoweredBySquire.isInvisible = true
                        binding.welcomeBarberConnectButton.isInvisible = true
                        binding.welcomeBarberCantFindBarber.isVisible = true
                        binding.welcomeBarberConnectButton.isEnabled = false
                    }
                    is State.ConnectionState.ReadyToConnect -> {
                        lottie.apply {
                            removeAllAnimatorListeners()
                            removeAllUpdateListeners()
                            setRepeatCount(2)
                            // Read back after setRepeatCount, so the counter's target matches the
                            // repeats set on the animation.
                            val targetRepeatCount = repeatCount
                            var repeatCounter = 0
                            // After the target number of loops, pause the animation around its middle
                            addAnimatorUpdateListener { valueAnimator ->
                                // Skip updates that arrive after the fragment's view is gone
                                if (this@HomeWelcomeBarberFragment.view == null) {
                                    return@addAnimatorUpdateListener
                                }

                                val fraction = valueAnimator.animatedFraction

                                // Worked example: targetRepeatCount is 2, so pausing starts only
                                // after two updates land exactly on fraction 1f. It then happens
                                // on the first frame whose fraction is in 0.45..0.55, which with
                                // two repeats falls in the third pass.
                                if (repeatCounter >= targetRepeatCount) {
                                    if (fraction in 0.45f..0.55f) {
                                        // Goes through the binding, which is the same view passed
                                        // in as lottie. The null-view check above keeps this from
                                        // touching the binding after the view is destroyed.
                                        binding.welcomeBarberAnimation.pauseAnimation()
                                    }
                                } else if (fraction == 1f) {
                                    repeatCounter++
                                }
                            }
                            playAnimation()
                        }

                        binding.welcomeBarberTitle.isVisible = true
                        binding.welcomeBarberPoweredBySquire.isVisible = true
                        binding.welcomeBarberConnectButton.isVisible = true
                        binding.welcomeBarberCantFindBarber.isInvisible = true
                        binding.welcomeBarberConnectButton.isEnabled = true

                        // Adjust button's text
                        val barberName =
                            (state.connectionState as State.ConnectionState.ReadyToConnect).config.barber.name.let {
                                // The button uses the nickname, falling back to the first name or
                                // an empty string. The description text uses the display name
                                // instead.
                                it.nickname ?: it.firstName.orEmpty()
                            }

                        binding.welcomeBarberConnectButton.bindText(
                            Text.ResText(
                                R.string.barber_welcome_home_connect_button,
                                listOf(Text.PlainText(barberName))
                            )
                        )
                    }
                }
            }

            // Both non-null branches apply the same layout function. Null leaves the views
            // unchanged.
            when (currentConnectionState) {
                is State.ConnectionState.Loading -> {
                    updateToDefaultLayout(binding.welcomeBarberAnimation)
                }
                is State.ConnectionState.BarberNotFound,
                is State.ConnectionState.ReadyToConnect -> {
                    updateToDefaultLayout(binding.welcomeBarberAnimation)
                }
                null -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops any playback on the freshly created view, so the animation first runs when render
        // picks a mode.
        binding.welcomeBarberAnimation.cancelAnimation()

        binding.welcomeBarberConnectButton.setOnClickListener {
            // Each tap sends a new message instance. Outside ReadyToConnect the view model only
            // logs it, and the button is disabled then.
            dispatchMessage(Msg.ConnectToMyBarber())
        }
    }

    companion object
}
