package com.privovik.squire.screens.home.main_flow

import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentHomeMainFlowPersonalAppBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.utils.applyWindowState
import com.privovik.squireui.utils.restoreWindowState
import javax.inject.Inject
import navigation.FlowNavigator
import toothpick.config.Module
import viewmodel.createViewModel

class HomePersonalAppMainFlowFragment :
    FlowContainerFragment<HomeMainFlow.State, HomeMainFlow.Msg, HomeMainFlow.Deps>(R.layout.fragment_home_main_flow_personal_app) {

    @Inject
    lateinit var configProvider: ConfigProvider

    /**
     * Built on first access; NONE adds no locking, so this must only be touched from one thread.
     */
    private val homeMainFlowViewModel: HomeMainFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(
            this,
            ViewModelFactory(requireScope(), this),
            HomeMainFlowViewModel::class.java
        )
    }

    val binding by viewBindingFragment(FragmentHomeMainFlowPersonalAppBinding::bind)

    /**
     * Created once, so createFlowNavigator always returns the same navigator bound to
     * R.id.container.
     */
    private val containerNavigator by lazy {
        ContainerNavigator(this, R.id.container, true)
    }

    override val animation: FragmentAnimation?
        get() = null

    /**
     * Default inset handling is turned off; applyInsets below adds bottom insets to the drawer's
     * inner group instead.
     */
    override val applyInsetsToViews: Boolean
        get() = false

    override fun applyInsets() {
        super.applyInsets()
        binding.navigationDrawer.navigationInternalViewGroup.applyDefaultBottomInsets()
    }

    /**
     * Paired with onResume: the activity window is restored whenever this fragment leaves the
     * foreground, so the non-immersive state does not leak to other screens.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.restoreWindowState()
    }

    override fun onResume() {
        super.onResume()
        val window = requireActivity().window
        window.applyWindowState(immersive = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            val navigationCloseDrawerButtonClickListener =
                View.OnClickListener {
                    drawerLayout.closeDrawers()
                }

            navigationDrawer.buttonCloseBurger.setOnClickListener(
                navigationCloseDrawerButtonClickListener,
            )

            navigationDrawer.userPhotoView.setOnClickListener(
                HomeFlowMenuFactory.getOnClickListener(this@HomePersonalAppMainFlowFragment,
                    HomeMainFlow.Cmd.Navigate(HomeMainFlow.Screen.Settings))
            )

            navigationDrawer.myAppointmentsButton.setOnClickListener(
                HomeFlowMenuFactory.getOnClickListener(this@HomePersonalAppMainFlowFragment,
                    HomeMainFlow.Cmd.Navigate(HomeMainFlow.Screen.MyAppointments))
            )

            navigationDrawer.findBArbershopsButton.setOnClickListener(
                HomeFlowMenuFactory.getOnClickListener(this@HomePersonalAppMainFlowFragment,
                    HomeMainFlow.Cmd.Navigate(HomeMainFlow.Screen.SearchForBarbershops))
            )

            buttonMenu.setOnClickListener {
                drawerLayout.openDrawer(GravityCompat.START)
            }

            // Starts the public flow with a null request argument.
            buttonSignInSignUp.setOnClickListener(
                PublicFlowStarter(
                    this@HomePersonalAppMainFlowFragment,
                    PublicFlowRequest(null)
                )
            )

            navigationDrawer.connectedBarberButton.setOnClickListener(
                HomeFlowMenuFactory.getOnClickListener(this@HomePersonalAppMainFlowFragment,
                    HomeMainFlow.Cmd.Navigate(HomeMainFlow.Screen.ConnectedBabrber))
            )

            navigationDrawer.reviewsToWriteButton.setOnClickListener(
                HomeFlowMenuFactory.getOnClickListener(this@HomePersonalAppMainFlowFragment,
                    HomeMainFlow.Cmd.Navigate(HomeMainFlow.Screen.ReviewsToWrite))
            )

            navigationDrawer.transactionsButton.setOnClickListener(
                HomeFlowMenuFactory.getOnClickListener(this@HomePersonalAppMainFlowFragment,
                    HomeMainFlow.Cmd.Navigate(HomeMainFlow.Screen.PaymentTransactions))
            )

            navigationDrawer.cartButton.setOnClickListener(
                HomeFlowMenuFactory.getOnClickListener(this@HomePersonalAppMainFlowFragment,
                    HomeMainFlow.Cmd.Navigate(HomeMainFlow.Screen.Carts))
            )

            navigationDrawer.messagesButton.setOnClickListener(
                HomeFlowMenuFactory.getOnClickListener(this@HomePersonalAppMainFlowFragment,
                    HomeMainFlow.Cmd.Navigate(HomeMainFlow.Screen.Conversations))
            )

            navigationDrawer.helpButton.setOnClickListener(
                HomeFlowMenuFactory.getOnClickListener(
                    this@HomePersonalAppMainFlowFragment,
                    HomeMainFlow.Cmd.Navigate(HomeMainFlow.Screen.HelpServices)
                )
            )

            // The personal app always shows the disconnect entry and its divider.
            navigationDrawer.disconnectFromBarber.isVisible = true
            navigationDrawer.disconnectFromBarberDivider.isVisible = true

            // Shows the disconnect dialog first; DeconnectFromCurrentBarbershop is passed along
            // for the dialog to run.
            navigationDrawer.disconnectFromBarber.setOnClickListener(HomeFlowMenuFactory.showDialogThenExecuteCommand(
                this@HomePersonalAppMainFlowFragment,
                HomeMainFlow.DialogBody.DISCONNECT_FROM_BARBERSHOP,
                HomeMainFlow.DeconnectFromCurrentBarbershop))

            // Passes the insets on unchanged instead of the view's default handling
            navigationDrawer.navScrollView.setOnApplyWindowInsetsListener { _, insets -> insets }
        }
    }

    /**
     * Adds the flow module on top of the inherited ones, with isPersonalApp set; the lambda hands
     * over this fragment rather than a copy.
     */
    override val modules: Array<Module>
        get() = super.modules + HomeMainFlowModule(
            { this@HomePersonalAppMainFlowFragment },
            isPersonalApp = true
        )

    override val viewModel: EffektViewModel<HomeMainFlow.Deps, HomeMainFlow.State, HomeMainFlow.Msg, *>?
        get() = homeMainFlowViewModel

    override fun renderAndLog2(model: HomeMainFlow.State) {
        // Runs only when launch is set and claimIt() returns non-null. It acts only when the
        // container's first child is a NestedScrollView; any other child, or none, is skipped.
        if (model.launch?.claimIt() != null) {
            (binding.container.getChildAt(0) as? NestedScrollView)?.k(View.FOCUS_UP)
        }

        binding.run {
            navigationDrawer.greetingsText.text =
                getString(R.string.greeting, model.customerInfo?.name?.name)

            navigationDrawer.userPhotoView.state = SquireAvatarView.State.Load(
                drawableId = model.customerInfo?.name?.firstName ?: "",
                imageUrl = model.customerInfo?.profilePicUrl
            )

            val appTypeInfo = model.appTypeInfo
            // A switch button config exists only for a personal app whose ownedBusiness is set;
            // any other app type or no owned business gives null.
            val switchButtonConfig: HomeMainFlow.State.ButtonState? = if (appTypeInfo is HomeMainFlow.State.AppTypeInfo.PersonalAppInfo) {
                if (appTypeInfo.ownedBusiness != null) {
                    model.getSwitchToBBuConfig
                } else {
                    null
                }
            } else {
                null
            }

            // Even a non-null config is dropped unless renderSwithcToBButton is set, which lands
            // in the null branch below.
            val renderConfig = if (model.renderSwithcToBButton) {
                switchButtonConfig
            } else {
                null
            }

            val buttonLogin = buttonSignInSignUp
            when (renderConfig) {
                // Locked closed because the menu button is hidden, so the drawer cannot be swiped
                // open without it.
                HomeMainFlow.State.ButtonState.SignInOrSignUp -> {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    buttonLogin.isVisible = true
                    buttonMenu.isVisible = false
                }
                // Same layout as SignInOrSignUp: login button shown, menu hidden, drawer locked
                // closed.
                HomeMainFlow.State.ButtonState.SignUp -> {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    buttonLogin.isVisible = true
                    buttonMenu.isVisible = false
                }
                HomeMainFlow.State.ButtonState.Menu -> {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    buttonLogin.isVisible = false
                    buttonMenu.isVisible = true
                }
                // Leaves the drawer lock mode as last set and only hides both buttons, so a drawer
                // unlocked by an earlier Menu state stays unlocked.
                null -> {
                    buttonLogin.isVisible = false
                    buttonMenu.isVisible = false
                }
            }
        }

    }

    override fun createFlowNavigator(): FlowNavigator<in HomeMainFlow.Screen> {
        return containerNavigator
    }

    companion object
}
