/*
 * Base fragment that hosts a nested navigation flow. It owns a SquireNavigator built by
 * createFlowNavigator, reports it as the current navigator and adds its module to the fragment's
 * scope modules. It records whether the enter transition is postponed, which disables
 * first-fragment animation and makes onStart bind the navigator. Rendering does nothing unless a
 * subclass overrides renderAndLog2.
 */
package com.privovik.common.presentation.fragments.flow

import android.os.Bundle
import android.view.View
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.presentation.fragments.EffektCompositeFragment
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.squirecutzconnect.R
import com.github.terrakok.cicerone.Navigator
import toothpick.config.Module

abstract class FlowContainerFragment<State : Any, Msg : Any, Deps : Any>(
        layoutRes: Int = R.layout.fragment_container_flow,
        flowNavigatorAnnotationQualifierClass: Class<*>? = null,
) : EffektCompositeFragment<State, Msg, Deps>(layoutRes), FlowContainer {

    final override val screenName: AnalyticsScreenName = AnalyticsScreenName.DoNotTrack

    protected open val touchListenerEnabled: Boolean = true

    protected val flowNavigator by squireNavigator(
            flowNavigatorFactory = { createFlowNavigator() },
            flowNavigatorAnnotationQualifierClass = flowNavigatorAnnotationQualifierClass
    )

    final override fun currentNavigator(): SquireNavigator? {
        return flowNavigator
    }

    /**
     * Read when createFlowNavigator runs, so only a postponement made before that point changes
     * skipAnimationForFirstFragment.
     */
    private var transitionPostponed: Boolean = false

    open fun createFlowNavigator(): Navigator {
        return SquireAppNavigator(
                fragment = this,
                skipAnimationForFirstFragment = transitionPostponed,
        )
    }

    final override fun postponeEnterTransition() {
        super.postponeEnterTransition()
        transitionPostponed = true
    }

    final override fun startPostponedEnterTransition() {
        super.startPostponedEnterTransition()
        transitionPostponed = false
    }

    override fun onStart() {
        super.onStart()

        // Binds the navigator here only while the enter transition is still postponed.
        if (transitionPostponed) {
            flowNavigator?.bindNavigator()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (touchListenerEnabled) {
            // This step is skipped when a subclass sets touchListenerEnabled to false.
            view.setOnTouchListener(FlowContainerTouchListener(0))
        }
    }

    /**
     * The !! throws if modules is read while the view-bound navigator is cleared, so it must be
     * read only while a view exists.
     */
    override val modules: Array<Module>
        get() = arrayOf(
                flowNavigator!!.module
        )

    override fun State.render() = renderAndLog2(this)

    open fun renderAndLog2(state: State) {
        // Do not need render here
    }
}
