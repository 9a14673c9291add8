/*
 * Hosts the cards flow, adding its DI module to the inherited modules and creating the flow's view
 * model from the fragment's scope.
 */
package com.privovik.squire.screens.home.cards.flow

import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import toothpick.config.Module

class CardsFlowFragment : FlowContainerFragment<CardsFlow.State, CardsFlow.Msg, CardsFlow.Deps>() {

    companion object {
        fun newInstance() = CardsFlowFragment()
    }

    override val modules: Array<Module>
        get() = super.modules + CardsFlowModule(this)

    /**
     * The view model comes from ViewModelProvider on this fragment, so it outlives configuration
     * changes, and ViewModelFactory builds it from the fragment's scope with its dependencies
     * injected.
     */
    override val viewModel: CardsFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val scope = requireScope()
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        )[CardsFlowViewModel::class.java]
    }
}
