/*
 * Shows the authentication entry screen and turns its button taps and back presses into messages
 * for the view model, which owns the state. The close, sign-in, sign-up and Google sign-in buttons
 * each dispatch one message. render then mirrors the resulting state: it hides the Google option
 * when that feature is off and locks the buttons while a request is processing. The view model
 * comes from a factory tied to the fragment's scope, and modules returns an array holding only
 * AuthHomeModule.
 */
package com.privovik.squire.screens.auth_flow.auth_home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentAuthHomeBinding
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

class AuthHomeFragment :
    EffektFragment<AuthHome.State, AuthHome.Msg, AuthHome.Deps>(R.layout.fragment_auth_home) {

    /**
     * This is created on first access without synchronization, so it is only reliable when touched
     * from the main thread. ViewModelProvider hands back the same instance across configuration
     * changes of this fragment.
     */
    override val viewModel: AuthHomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[AuthHomeViewModel::class.java]
    }

    private val binding by viewBindingFragment(FragmentAuthHomeBinding::bind)
    /**
     * A back press sends the same Close message as the close button, so both paths end in the same
     * update branch.
     */
    private val backButtonCallback: () -> Unit = {
        dispatchMessage(AuthHome.Msg.Close())
    }

    override val modules: Array<Module>
        get() = arrayOf<Module>() + AuthHomeModule(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dispatchMessage(AuthHome.Msg.Close()) }
        binding.signInButton.setOnClickListener { dispatchMessage(AuthHome.Msg.ViewClicked.SignIn()) }
        binding.signUpButton.setOnClickListener { dispatchMessage(AuthHome.Msg.ViewClicked.SignUp()) }
        binding.googleSignInButton.setOnClickListener {
            dispatchMessage(AuthHome.Msg.ViewClicked.SignInWithGoogle())
        }
    }

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        applyDefaultInsets(binding.root)
    }

    override fun AuthHome.State.render() {
        val state = this
        binding.googleSignInDivider.isVisible = state.shouldShowGooglePlay
        binding.googleSignInButton.isVisible = state.shouldShowGooglePlay
        binding.processingIndicator.setLoading(state.isProcessing)
        // All three action buttons are disabled while isProcessing is true, so a second sign-in
        // cannot start until the state clears the flag.
        listOf(binding.googleSignInButton, binding.signInButton, binding.signUpButton).forEach {
            it.isEnabled = !state.isProcessing
        }
    }

    override val backPressAction: (() -> Unit)?
        get() = backButtonCallback

    companion object
}
