/*
 * Runs the personal-app home main flow: a view model built through a factory tied to the injection
 * scope takes messages from the drawer and toolbar buttons, and each State it emits is drawn by
 * render(). Flow navigation goes through one SquireAppNavigator bound to the container view. While
 * the fragment is resumed the window is set non-immersive, and on pause it is restored, so the two
 * lifecycle calls always come in pairs.
 */
package com.privovik.squire.screens.home.main_flow

import com.privovik.common.presentation.fragments.requireScope
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentHomeMainFlowPersonalAppBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.utils.applyWindowState
import com.privovik.squireui.utils.restoreWindowState
import javax.inject.Inject
import com.github.terrakok.cicerone.Navigator
import toothpick.config.Module
import androidx.lifecycle.ViewModelProvider

class HomePersonalAppMainFlowFragment :
    FlowContainerFragment<HomeMainFlow.State, HomeMainFlow.Msg, HomeMainFlow.Deps>(R.layout.fragment_home_main_flow_personal_app) {

    @Inject
    lateinit var configProvider: ConfigProvider

    @JvmField
    val viewModelDelegate = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[HomeMainFlowViewModel::class.java]
    }

    /**
     * Bound with the generated bind function, so it reads the view that the layout given to the
     * constructor inflated.
     */
    val binding by viewBindingFragment(FragmentHomeMainFlowPersonalAppBinding::bind)

    /**
     * Created on the first createFlowNavigator() call and reused after that; it targets the view
     * with id container.
     */
    private val containerNavigator by lazy {
        SquireAppNavigator(this, R.id.container, true)
    }

    /**
     * Returning null means this flow container uses no fragment animation.
     */
    override val animation: FragmentAnimation?
        get() = null

    /**
     * Default inset handling is turned off; only the drawer's inner group gets bottom insets.
     */
    override fun applyInsetsToViews() {
        applyDefaultBottomInsets(binding.navigationDrawer.navigationInternalViewGroup)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the window change made in onResume(), so other screens do not keep this
        // fragment's window setup.
        requireActivity().window.restoreWindowState()
    }

    override fun onResume() {
        super.onResume()
        val window = requireActivity().window
        // Called on every resume, which sets the window up again after another screen has restored
        // it.
        window.applyWindowState(immersive = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy, so every listener below gets the same binding instance instead of reading
        // the delegate each time.
        val binding = this.binding
        // The drawer's entries close the drawer, then send their message; the numbers pick the
        // entry in PersonalAppMenuClickListener.
        binding.navigationDrawer.run {
            // The close button and, further down, the menu button share the binding-level listener
            // and differ only by index (0 and 1).
            closeButton.setOnClickListener(PersonalAppBindingClickListener(binding, 0))
            privacyItem.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 0))
            supportItem.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 1))
            disconnectFromBarber.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 2))
            avatar.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 3))
            greeting.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 4))
            profileItem.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 5))
            signOutItem.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 6))
            appointmentsItem.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 7))
            creditCardsItem.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 8))
            termsItem.setOnClickListener(PersonalAppMenuClickListener(binding, this@HomePersonalAppMainFlowFragment, 9))

            // Both are forced visible here, whatever the layout's default is.
            disconnectFromBarber.isVisible = true
            disconnectFromBarberDivider.isVisible = true

            // Passes the insets on unchanged instead of the view's default handling
            navigationInternalViewGroup.setOnApplyWindowInsetsListener(MainFlowInsetsListener(1))
        }
        binding.buttonMenu.setOnClickListener(PersonalAppBindingClickListener(binding, 1))
        // Each click dispatches a new message instance straight to the flow.
        binding.buttonSignInSignUp.setOnClickListener { dispatchMessage(HomeMainFlow.Msg.OnSignInOrSignUpClicked()) }
    }

    /**
     * Adds the flow module on top of the inherited ones, with isPersonalApp set; the provider hands
     * over this fragment's view model when it is first asked for.
     */
    override val modules: Array<Module>
        get() = super.modules + HomeMainFlowModule(
            { viewModel },
            isPersonalApp = true
        )

    /**
     * Delegates to viewModelDelegate, so the property, the public field and the module provider
     * all return the same view model.
     */
    override val viewModel: HomeMainFlowViewModel by viewModelDelegate

    override fun HomeMainFlow.State.render() {
        val model = this
        // Runs only when the scroll event is set and getContentIfNotHandled() returns non-null. It acts only when the
        // container's first child is a NestedScrollView; any other child, or none, is skipped.
        if (model.scrollToTopEvent?.getContentIfNotHandled() != null) {
            (binding.container.getChildAt(0) as? NestedScrollView)?.fullScroll(View.FOCUS_UP)
        }

        binding.run {
            navigationDrawer.greeting.text =
                getString(R.string.greeting, model.customerInfo?.name?.firstName)

            // Initials fall back to an empty string when there is no customer info; the URL is the
            // first photo's, or null when the list is empty or missing.
            navigationDrawer.avatar.setState(SquireAvatarView.State.Load(
                name = model.customerInfo?.name?.initials ?: "",
                url = model.customerInfo?.photos?.firstOrNull()?.url
            ))

            // Null only while nothing decided the buttons yet, which lands in the null branch below.
            val renderConfig: HomeMainFlow.State.ButtonState? = model.buttonState

            val buttonLogin = buttonSignInSignUp
            // SignInOrSignUp and SignIn render the same way: the drawer is locked closed, the
            // login button shows and the menu button hides. Menu unlocks the drawer and shows only
            // the menu button.
            when (renderConfig) {
                HomeMainFlow.State.ButtonState.SignInOrSignUp -> {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    buttonLogin.isVisible = true
                    buttonMenu.isVisible = false
                }
                HomeMainFlow.State.ButtonState.SignIn -> {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    buttonLogin.isVisible = true
                    buttonMenu.isVisible = false
                }
                HomeMainFlow.State.ButtonState.Menu -> {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    buttonLogin.isVisible = false
                    buttonMenu.isVisible = true
                }
                null -> {
                    // The lock mode is not touched here, so the drawer keeps whatever mode the
                    // previous render set.
                    buttonLogin.isVisible = false
                    buttonMenu.isVisible = false
                }
            }
        }

    }

    override fun createFlowNavigator(): Navigator {
        // Returns the same lazily built navigator every time it is asked.
        return containerNavigator
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets its dependencies through injection and the view
         * model factory.
         */
        fun newInstance() = HomePersonalAppMainFlowFragment()
    }
}
