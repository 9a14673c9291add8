/*
 * Hosts the app's single main screen: it opens a dependency scope, injects itself and wires the
 * splash, flow navigation, keyboard detection, global error dialogs, in-app alerts and a
 * foreground notification banner. onCreate opens the scope and injects before anything reads
 * `scope` or the injected fields, then builds the view and starts MainViewModel. State from
 * MainViewModel flows back through `render` and the `errorDialog` flow. Fragment lifecycle
 * callbacks and `onNewIntent` turn UI events into `Main.Msg` values sent with `dispatch`.
 */
package com.privovik.squire.android.main

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.privovik.alerts.AlertShowerFragment
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.boundVar
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.HeadlessFeaturesHost
import com.privovik.common.presentation.fragments.NestedFragmentsHost
import com.privovik.common.presentation.fragments.ScopeHolderViewModel
import com.privovik.common.presentation.fragments.ScopeProvider
import com.privovik.common.presentation.fragments.attachHeadlessFeaturesToActivity
import com.privovik.common.presentation.fragments.nestedFragmentsHostDelegate
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetWrapperFragment
import com.privovik.common.presentation.fragments.bottom_sheet.utils.AutoStatusBarLightStateHelper
import com.privovik.common.presentation.fragments.flow.SquireNavigator
import com.privovik.common.presentation.fragments.flow.squireNavigator
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.utils.getBindingContext
import com.privovik.notifications.headless.PushNotificationsHeadlessViewModel
import com.privovik.splash.SplashArgs
import com.privovik.splash.SplashController
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.squire.data.notifications.SquireForegroundNotification
import com.privovik.squire.databinding.ActivityMainBinding
import com.privovik.squire.screens.appt_reviews.headless.ApptReviewsHeadlessViewModel
import com.privovik.squire.screens.review.InAppReviewHeadlessViewModel
import com.privovik.squire.screens.review.InAppReviewModule
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.squireui.globalerror.ErrorDialogData
import com.privovik.squireui.globalerror.ErrorDialogDismissListener
import com.privovik.squireui.globalerror.SquireGlobalErrorDelegate
import com.privovik.squireui.globalerror.SquireGlobalErrorDialog
import com.privovik.squirecutzconnect.R
import com.privovik.surveys.headless.SurveysHeadlessViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import com.github.terrakok.cicerone.Command as f_2
import com.github.terrakok.cicerone.Router as l_2
import com.github.terrakok.cicerone.androidx.AppNavigator as b_2
import com.github.terrakok.cicerone.androidx.FragmentScreen
import timber.log.Timber
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject
import kotlin.math.roundToLong

class MainActivity :
    AppCompatActivity(),
    KeyboardUpdatesProvider,
    ScopeProvider,
    NestedFragmentsHost,
    HeadlessFeaturesHost {

    /**
     * Set only in onCreate; the lambdas and the lazy view model below read it later, so none of
     * them may run before onCreate opens the scope.
     */
    private lateinit var scope: Scope
    private lateinit var binding: ActivityMainBinding

    @FlowNavigation
    @Inject
    lateinit var ciceroneRouter: l_2

    /**
     * Nullable because it is produced through boundVar, so callers use `!!` or `?.`; its onClear
     * step removes the listener from the notification container.
     */
    val dragToDismissTouchListener: DragToDismissTouchListener? by boundVar(
        initializer = {
            DragToDismissTouchListener(
                binding.notification.container,
                100L,
                AccelerateDecelerateInterpolator()
            )
        },
        onClear = {
            binding.notification.container.setOnTouchListener(null)
        }
    )

    /**
     * The extra buffer of one lets `tryEmit` from the layout listener succeed without suspending
     * when a collector is still busy with the previous value.
     */
    val keyboardUpdates = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    private val scopeHolderViewModel by viewModels<ScopeHolderViewModel>()

    /**
     * Created on first access only, which has to come after onCreate sets `scope`, since the
     * factory reads it at that moment.
     */
    val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        )
            .get(MainViewModel::class.java)
    }

    /**
     * The scope is passed as a lambda so it is read when the navigator needs it, not at
     * construction. The navigator's module is installed into the scope in onCreate.
     */
    private val flowNavigator: SquireNavigator? by squireNavigator(
        { scope },
        {
            object : b_2(this, R.id.mvu_container) {
                /**
                 * Routes a back command past the root screen to the activity's own back handling.
                 */
                override fun activityBack() {
                    onBackPressed()
                }

                override fun applyCommand(command: f_2) {
                    Timber.d("applyCommand: $command")
                    super.applyCommand(command)
                }

                override fun setupFragmentTransaction(
                    screen: FragmentScreen,
                    fragmentTransaction: FragmentTransaction,
                    currentFragment: Fragment?,
                    nextFragment: Fragment
                ) {
                    // Only EffektFragment screens that supply an animation get custom animations;
                    // any other screen keeps the transaction unchanged.
                    val nextEffektFragment = (nextFragment as? EffektFragment<*, *, *>) ?: return
                    nextEffektFragment.animation?.apply {
                        fragmentTransaction!!.setCustomAnimations(
                            enterAnim,
                            exitAnim,
                            popEnterAnim,
                            popExitAnim
                        )
                    }
                }
            }
        }
    )

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var configProvider: ConfigProvider

    private val alertShowerHelper: AlertShowerHelper? by boundVar(
        initializer = {
            AlertShowerHelper(this, binding.alertsContainer)
        }
    )

    private val autoStatusBarLightStateHelper: AutoStatusBarLightStateHelper? by boundVar {
        AutoStatusBarLightStateHelper(window)
    }

    /**
     * Runs at construction, before onCreate, so both helpers receive lambdas rather than values;
     * `scope` is resolved only when they call it.
     */
    init {
        nestedFragmentsHostDelegate(this) { null }
        attachHeadlessFeaturesToActivity(this) { scope }
    }

    fun onNestedFragmentsUpdated() {
    }

    /**
     * The four view models listed are attached to the activity as headless features through
     * attachHeadlessFeaturesToActivity.
     */
    override fun getHeadlessFeatures(): List<Class<out EffektViewModel<*, *, *>>> {
        return listOf(
            SurveysHeadlessViewModel::class.java,
            InAppReviewHeadlessViewModel::class.java,
            PushNotificationsHeadlessViewModel::class.java,
            ApptReviewsHeadlessViewModel::class.java,
        )
    }

    /**
     * The name comes from the holder view model's string form, so it follows that instance, which
     * the `viewModels` delegate keeps across configuration changes.
     */
    override fun getScopeName(): String {
        return scopeHolderViewModel.toString()
    }

    @Inject
    lateinit var activityResultProvider: ActivityResultProvider

    /**
     * Forwards every result, with the activity's lifecycle scope, to the injected provider after
     * the superclass has handled it.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        activityResultProvider.onActivityResult(lifecycleScope, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened and injected before super.onCreate, so `scope` and the injected
        // fields are ready when the superclass restores saved fragments and when later lines read
        // them.
        scopeHolderViewModel.openScope(application, getScopeName()) {
            arrayOf<Module>(
                MainModule(this),
                flowNavigator!!.module,
                InAppReviewModule(),
            )
        }.apply {
            scope = this
            inject(this@MainActivity)
        }

        analyticsService.setUserProperties(mapOf("generation" to "FS3"))

        // The splash screen must be installed before super.onCreate. The keep condition returning
        // false and the exit listener removing the view let it go as soon as the first frame is
        // drawn.
        installSplashScreen().apply {
            setKeepOnScreenCondition { false }
            setOnExitAnimationListener { it.remove() }
        }

        // The real theme replaces the splash theme before super.onCreate and before any view is
        // inflated.
        setTheme(R.style.MainTheme)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.clearOnExitAnimationListener()
        }
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the splash fragment itself, so it is added
        // only on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    binding.splashContainer.id,
                    scope.getInstance(SplashController::class.java)
                        .createFragment(SplashArgs.ContentByContainerId(binding.mvuContainer.id))
                )
                .commit()
        }

        // detect keyboard visibility
        val contentView = findViewById<View>(android.R.id.content) as ViewGroup
        // The first child of the content frame is measured against the visible display frame to
        // guess whether the soft keyboard is open.
        val insetView = contentView.getChildAt(0)
        insetView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                private var keyboardVisible = false

                // minimal hidden height, in dp, for the keyboard to count as shown
                private val thresholdDp = 148
                private val rect = Rect()

                // Example: at a density of 2.75, 148 dp is 407 px. A root height of 2400 px with a
                // visible frame 1900 px tall leaves 500 px hidden, so the keyboard counts as
                // shown.
                override fun onGlobalLayout() {
                    val thresholdInPx =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            thresholdDp.toFloat(),
                            insetView.resources.displayMetrics
                        )
                    insetView.getWindowVisibleDisplayFrame(rect)
                    val visible =
                        insetView.rootView.height - (rect.bottom - rect.top) >= thresholdInPx
                    // Only changes are emitted, so repeated layouts with the same result send
                    // nothing.
                    if (visible == keyboardVisible) {
                        return
                    }
                    keyboardVisible = visible
                    keyboardUpdates.tryEmit(visible)
                }
            }
        )
        // Content is drawn edge to edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding.notification.container.setOnTouchListener(dragToDismissTouchListener)

        // A single delegate holds the current dialog, its handler and its hide runnable for the
        // whole collection.
        lifecycleScope.launchWhenCreated {
            val delegate = SquireGlobalErrorDelegate(this@MainActivity)
            mainViewModel.errorDialog.collect { state ->
                when (state) {
                    is ErrorDialogData.Show -> {
                        val dialogText = state.errorMessageText.resolveString(delegate.context)
                        // A dialog is rebuilt only when none is shown or its code differs from the
                        // new text, so the same message arriving again does not restart it.
                        if (delegate.dialog == null || delegate.dialog?.errorCode != dialogText) {
                            // Any previous dialog is hidden first so that at most one is on
                            // screen.
                            delegate.hide()
                            Timber.w(dialogText)

                            delegate.dialog = SquireGlobalErrorDialog(
                                delegate.context,
                                dialogText,
                                ErrorDialogDismissListener(state)
                            )

                            delegate.dialog?.show()
                            // Example: a 30-character text gives 30 / 20 × 2000 = 3000 ms. A
                            // 10-character text gives 1000 ms, raised to 2000. An 80-character
                            // text gives 8000 ms, cut to 5000.
                            delegate.handler.postDelayed(
                                delegate.hideRunnable,
                                // 2 sec per each 20 symbols, kept between 2 and 5 sec
                                (dialogText.length.toDouble() / 20 * 2000L).coerceIn(2000.0, 5000.0).roundToLong()
                            )
                        }
                    }

                    is ErrorDialogData.Hide -> {
                        delegate.hide()
                    }
                }
            }
        }

        val helper = alertShowerHelper!!
        val helperActivity = helper.activity
        // After recreation the alert fragment is restored by the fragment manager, so a new one is
        // added only if none is found in the container.
        var alertShowerFragment =
            helperActivity.supportFragmentManager.findFragmentById(R.id.alertsContainer) as? AlertShowerFragment
        if (alertShowerFragment == null) {
            alertShowerFragment = AlertShowerFragment()
            helperActivity.supportFragmentManager.beginTransaction()
                .add(R.id.alertsContainer, alertShowerFragment)
                .commit()
        }
        // The `true` flag makes the callback cover nested child fragments as well.
        helperActivity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            AlertShowerHelper.AlertShowerFragmentLifecycleCallback(alertShowerFragment, helper.alertsContainer),
            true
        )

        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                // Every started EffektFragment, nested ones included, reports its screen name to
                // the view model.
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    (f as? EffektFragment<*, *, *>)?.let { effektFragment ->
                        mainViewModel.dispatch(Main.Msg.ScreenStarted(effektFragment.screenName))
                    }
                }

                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState)

                    // Bottom sheets are registered with the status bar helper so it can pick the
                    // status bar style while they are visible.
                    if (f is BottomSheetWrapperFragment<*, *, *>) {
                        val statusBarHelper = autoStatusBarLightStateHelper!!
                        statusBarHelper.fragments.add(f)
                        f.appearanceCallbacks?.add(statusBarHelper.appearanceCallback)
                    }
                }

                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentViewDestroyed(fm, f)

                    // On view destruction the sheet is dropped and the status bar style recomputed
                    // from the sheets that remain.
                    if (f is BottomSheetWrapperFragment<*, *, *>) {
                        autoStatusBarLightStateHelper?.apply {
                            fragments.remove(f)
                            updateStatusBarAppearance()
                        }
                    }
                }
            },
            true
        )

        // The observer is attached before the runtime starts, so the state it produces is
        // rendered.
        val mainStateLiveData = mainViewModel.stateLiveData
        mainStateLiveData.observe(this, ::render)
        mainViewModel.startRuntime()

        // A restored instance tells the view model the view was recreated, which a first launch
        // does not do.
        if (savedInstanceState != null) {
            mainViewModel.dispatch(Main.Msg.OnViewReCreated)
        }
    }

    private fun render(state: Main.State) {
        // The banner is updated only when the state carries notification content; a null state
        // leaves the current banner as it is.
        state.foregroundNotification?.content?.let { notification ->
            with(binding.notification) {
                notificationTitle.text = notification.title.resolve(getBindingContext())
                notificationMessage.text = notification.message.resolve(getBindingContext())
                val icon = notification.icon.resolve(getBindingContext())
                notificationIcon.setImageDrawable(icon)
                // A BOOKED notification animates in over 1500 ms; every other type passes a
                // duration of 0.
                val durationMillis = when (notification.type) {
                    SquireForegroundNotification.NotificationType.BOOKED -> 1500L
                    else -> 0L
                }
                dragToDismissTouchListener!!.animateIn(durationMillis)
                container.setOnClickListener(
                    NotificationClickListener(
                        this@MainActivity,
                        notification,
                        this
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        // The banner is faded out before the activity is torn down.
        dragToDismissTouchListener?.fadeOut()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored; any other is handed to the view model as a deep link.
        intent ?: return
        Timber.d("New Intent came, data:${intent.data}")
        mainViewModel.dispatch(Main.Msg.DeepLinkReceived(intent))
    }
}
