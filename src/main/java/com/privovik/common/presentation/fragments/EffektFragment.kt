/*
 * Gives every screen of an Effekt view model the same lifecycle wiring. In onViewCreated it opens
 * a Toothpick scope under the parent fragment's or activity's scope, injects the fragment,
 * registers an optional back handler, routes runtime errors to GlobalErrorManager, observes state
 * into render, starts the runtime and applies window insets. The scope is held by a
 * ScopeHolderViewModel, whose identity also names it. Members resolved from the scope (router,
 * globalErrorManager) are only usable after onViewCreated. onDestroyView detaches the error
 * handler again.
 */
package com.privovik.common.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.TopInsetConfig
import com.privovik.common.insets.applyInsetsWithConfig
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.asText
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import timber.log.Timber
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

abstract class EffektFragment<State : Any, Message : Any, Dependencies : Any> :
    Fragment,
    ScopeProvider,
    FragmentWithTransition {

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    open val router: Router by lazy {
        scope.getInstance(Router::class.java)
    }

    open val modules: Array<Module>
        get() = emptyArray()

    /**
     * Built at construction from the runtime subclass, so each subclass reports its own class name
     * unless it overrides this.
     */
    open val screenName: AnalyticsScreenName = AnalyticsScreenName.ClassName(this::class.java)

    @Inject
    lateinit var globalErrorManager: GlobalErrorManager

    override val animation: FragmentAnimation? = FragmentAnimation.HorizontalSlide.DEFAULT

    /**
     * Exit and popEnter hold the background for 300 ms while the other side of the transition
     * runs.
     */
    override val transition: FragmentTransition = FragmentTransition(
        enter = null,
        exit = HoldBackground().apply { duration = 300 },
        popEnter = HoldBackground().apply { duration = 300 },
        popExit = null
    )

    open val backPressAction: (() -> Unit)?
        get() = null

    /**
     * Lazy, so the callback is created at most once per fragment instance and reused each time the
     * view is recreated.
     */
    val backPressedCallback: OnBackPressedCallback? by lazy {
        backPressAction?.let { action ->
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    action()
                }
            }
        }
    }

    abstract val viewModel: EffektViewModel<State, Message, Dependencies>

    lateinit var scope: Scope

    protected val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onPause() {
        val logger = Timber.Forest
        logger.tag("ScreenView")
        logger.i("${this::class.java.simpleName} is paused")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val logger = Timber.Forest
        logger.tag("ScreenView")
        logger.i("${this::class.java.simpleName} is resumed")
    }

    /**
     * The name comes from the retained view model, so it stays the same across configuration
     * changes and matches the scope that view model holds.
     */
    final override fun getScopeName(): String = scopeHolderViewModel.toString()

    abstract fun State.render()

    private fun renderAndLog(state: State) {
        state.render()
    }

    private val scopeHolderViewModel: ScopeHolderViewModel by viewModels()

    open fun getScreenNameValue(): AnalyticsScreenName? {
        return screenName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scope = scopeHolderViewModel.openScope(
            ((parentFragment as? ScopeProvider) ?: (requireActivity() as ScopeProvider)).scopeName,
            scopeName
        ) { modules }
        // Fills globalErrorManager; the router getter also reads scope, so neither may be touched
        // before this line.
        scope.inject(this)

        backPressedCallback?.let {
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed
            // and added again on the next onViewCreated.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }

        viewModel.errorHandler = { errorMessage ->
            onEffektRuntimeError((errorMessage as Try.Failure).error.asText())
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::renderAndLog)
        // Observation is set up first so the first state emitted by the runtime reaches render.
        viewModel.startRuntime()
        applyInsetsToViews()
    }

    private fun onEffektRuntimeError(message: Text) {
        globalErrorManager.show(message) {
            // Only navigate back while the screen's scope is still held
            if (scopeHolderViewModel.scope != null) {
                router.exit()
            }
        }
    }

    open val topInsetViews: List<View>
        get() = emptyList()

    open val bottomInsetViews: List<View>
        get() = emptyList()

    open fun applyInsetsToViews() {
        // Merges both lists per view, so a view in both gets one config with top and bottom
        // padding rather than the second overwriting the first.
        val insetsConfig = mutableMapOf<View, InsetsConfig>()

        topInsetViews.forEach { view ->
            insetsConfig[view] = insetsConfig.getOrDefault(
                key = view,
                defaultValue = InsetsConfig()
            ).copy(topConfig = TopInsetConfig.paddingConfig)
        }

        bottomInsetViews.forEach { view ->
            insetsConfig[view] = insetsConfig.getOrDefault(
                key = view,
                defaultValue = InsetsConfig()
            ).copy(bottomConfig = BottomInsetConfig.paddingConfig)
        }

        insetsConfig.forEach { (view, config) ->
            applyInsetsWithConfig(view, config)
        }
    }

    fun dispatchMessage(
        message: Message
    ) {
        viewModel.dispatch(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so dropping the handler stops errors from reaching
        // this fragment while it has no view.
        viewModel.errorHandler = null
    }

    final override fun onStop() {
        super.onStop()
        // With no view the token is null.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
