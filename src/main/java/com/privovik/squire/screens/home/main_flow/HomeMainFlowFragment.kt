/*
 * Hosts the home screen's main flow, a drawer layout whose content container is driven by a flow
 * navigator. It shows either a menu button or a sign-in button, depending on state. Taps on drawer
 * entries and buttons go to helper listeners or straight to dispatchMessage. render() applies each
 * state to the views. The view model is created lazily from the fragment's scope and is also
 * handed to child screens through HomeMainFlowModule, via a Provider. render() and the listeners
 * read binding, so they need the fragment's view to exist.
 */
package com.privovik.squire.screens.home.main_flow

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.viewBindingProperty
import com.privovik.squire.databinding.FragmentHomeMainFlowBinding
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Msg
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squirecutzconnect.R
import javax.inject.Inject
import javax.inject.Provider
import com.github.terrakok.cicerone.Navigator
import toothpick.config.Module
import androidx.lifecycle.ViewModelProvider

class HomeMainFlowFragment :
    FlowContainerFragment<HomeMainFlow.State, HomeMainFlow.Msg, HomeMainFlow.Deps>(R.layout.fragment_home_main_flow) {

    @Inject
    lateinit var configProvider: ConfigProvider

    override val animation: FragmentAnimation?
        get() = null

    /**
     * Not synchronized, so it must only be read on the main thread. modules hands it out lazily
     * through a Provider, so nothing is resolved until first use.
     */
    @JvmField
    val viewModelDelegate = lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelFactory receives the fragment's scope and the fragment itself.
        // ViewModelProvider keeps the created instance in this fragment's ViewModelStore, so it
        // survives configuration changes.
        ViewModelProvider(this, ViewModelFactory(scope, this))[HomeMainFlowViewModel::class.java]
    }

    /**
     * Reading viewModel for the first time runs viewModelDelegate and creates the instance.
     */
    override val viewModel: HomeMainFlowViewModel by viewModelDelegate

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        // Both the coordinator and the drawer's inner view group get the default insets, in
        // addition to what the superclass applies.
        applyDefaultInsets(binding.coordinator)
        applyDefaultInsets(binding.navigationDrawer.navigationInternalViewGroup)
    }

    override val touchListenerEnabled: Boolean
        get() = false

    /**
     * The binding is built from requireView(), which throws if the fragment has no view at that
     * moment.
     */
    val binding by viewBindingProperty { fragment: HomeMainFlowFragment -> FragmentHomeMainFlowBinding.bind(fragment.requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held in a local so every listener below captures the same binding instance.
        val binding = this.binding
        // The drawer's entries close the drawer, then send their message; the numbers pick the
        // entry in MainFlowMenuClickListener.
        binding.navigationDrawer.run {
            // MainFlowBindingClickListener gets the binding and an index but no fragment
            // reference, unlike the menu listeners; index 0 is used here and 1 for the menu
            // button.
            closeButton.setOnClickListener(MainFlowBindingClickListener(binding, 0))
            privacyItem.setOnClickListener(MainFlowMenuClickListener(binding, this@HomeMainFlowFragment, 0))
            supportItem.setOnClickListener(MainFlowMenuClickListener(binding, this@HomeMainFlowFragment, 1))
            avatar.setOnClickListener(MainFlowMenuClickListener(binding, this@HomeMainFlowFragment, 2))
            greeting.setOnClickListener(MainFlowMenuClickListener(binding, this@HomeMainFlowFragment, 3))
            profileItem.setOnClickListener(MainFlowMenuClickListener(binding, this@HomeMainFlowFragment, 4))
            signOutItem.setOnClickListener(MainFlowMenuClickListener(binding, this@HomeMainFlowFragment, 5))
            appointmentsItem.setOnClickListener(MainFlowMenuClickListener(binding, this@HomeMainFlowFragment, 6))
            creditCardsItem.setOnClickListener(MainFlowMenuClickListener(binding, this@HomeMainFlowFragment, 7))
            termsItem.setOnClickListener(MainFlowMenuClickListener(binding, this@HomeMainFlowFragment, 8))
            // The insets are passed on unchanged.
            navigationHeader.setOnApplyWindowInsetsListener(MainFlowInsetsListener(0))
        }
        binding.buttonMenu.setOnClickListener(MainFlowBindingClickListener(binding, 1))
        // The sign-in button is the only control that dispatches a message straight from the
        // fragment; a new message object is created on each tap.
        binding.buttonSignInSignUp.setOnClickListener { dispatchMessage(Msg.OnSignInOrSignUpClicked()) }
    }

    /**
     * This getter builds a new HomeMainFlowModule on every read. The Provider defers reading
     * viewModel until a child screen needs a listener, and false is passed for the personal-app
     * flag.
     */
    override val modules: Array<Module>
        get() = super.modules + HomeMainFlowModule(
            Provider { viewModel },
            false
        )

    override fun HomeMainFlow.State.render() {
        val state = this
        // Scroll the content up once the event is delivered
        state.scrollToTopEvent?.getContentIfNotHandled()?.let {
            // Only ParcelableUnit content acts on the event; any other payload is dropped.
            when (it) {
                is ParcelableUnit -> {
                    // Only the container's first child is checked, and only a NestedScrollView is
                    // scrolled; other content ignores the event.
                    val parent = binding.container.getChildAt(0)
                    when (parent) {
                        is NestedScrollView -> {
                            parent.fullScroll(View.FOCUS_UP)
                        }
                    }
                }
            }
        }
        val binding = this@HomeMainFlowFragment.binding
        // The first name is null when no customer info or name is loaded, and it is passed to the
        // format unchanged.
        binding.navigationDrawer.greeting.text = getString(
            R.string.greeting,
            state.customerInfo?.name?.firstName
        )

        // When customer info or photos are missing, the initials fall back to an empty string and
        // the photo URL to null. Only the first photo is used.
        binding.navigationDrawer.avatar.setState(SquireAvatarView.State.Load(
            state.customerInfo?.name?.initials ?: "",
            state.customerInfo?.photos?.firstOrNull()?.url,
        ))

        val menu = binding.buttonMenu
        val drawer = binding.drawerLayout
        val signIn = binding.buttonSignInSignUp

        // Each branch sets the drawer lock, the sign-in button and the menu button together, so
        // nothing from the previous state lingers. Both sign-in states lock the drawer closed and
        // hide the menu, while Menu unlocks the drawer and hides the sign-in button.
        when (state.buttonState) {
            HomeMainFlow.State.ButtonState.SignInOrSignUp -> {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                signIn.isVisible = true
                // The two sign-in states differ only in the button's text.
                signIn.text = binding.getBindingContext().getString(R.string.main_flow_button_sign_up_sign_in)
                menu.isGone = true
            }

            HomeMainFlow.State.ButtonState.SignIn -> {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                signIn.isVisible = true
                signIn.text = binding.getBindingContext().getString(R.string.sign_in)
                menu.isGone = true
            }

            HomeMainFlow.State.ButtonState.Menu -> {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                signIn.isGone = true
                menu.isVisible = true
            }
        }
    }

    /**
     * Created once per fragment and returned by every createFlowNavigator call. It targets
     * R.id.container, the same view whose first child render() checks for scrolling.
     */
    private val containerNavigator by lazy {
        SquireAppNavigator(this, R.id.container, true)
    }

    override fun createFlowNavigator(): Navigator {
        return containerNavigator
    }

    companion object {
        fun newInstance() = HomeMainFlowFragment()
    }
}
