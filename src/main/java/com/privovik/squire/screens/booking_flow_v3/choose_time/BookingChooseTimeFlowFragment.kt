/*
 * Hosts the time flow in a fragment. It reads its arguments from the fragment bundle and adds a
 * Toothpick module that exposes those arguments, plus this fragment's view model as the selection
 * screen's parent listener. It then gets the view model through a factory built on the resulting
 * scope.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_time.data.BookingChooseTimeFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import toothpick.config.Module

/** Hosts the time choice screens in its own navigator. */
class BookingChooseTimeFlowFragment :
    FlowContainerFragment<BookingChooseTimeFlow.State, BookingChooseTimeFlow.Msg, BookingChooseTimeFlow.Deps>() {

    /**
     * newInstance stores the arguments under a key equal to this property's name,
     * chooseTimeFlowArgs.
     */
    internal val chooseTimeFlowArgs: BookingChooseTimeFlowArgs by FragmentArgumentDelegate()

    override val modules: Array<Module>
        get() = super.modules + object : Module() {
            init {
                bind(BookingChooseTimeFlowArgs::class.java).toInstance(chooseTimeFlowArgs)
                // A provider instance, so the view model is fetched when the selection screen's
                // dependencies are resolved, not when the module is built. This makes the
                // selection screen report to this flow's view model.
                bind(BookingChooseTimeSelection.ParentListener::class.java).toProviderInstance { viewModel }
            }
        }

    /**
     * ViewModelProvider keyed to this fragment returns the same view model across configuration
     * changes; the lazy wrapper only avoids creating the provider again.
     */
    override val viewModel: BookingChooseTimeFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[BookingChooseTimeFlowViewModel::class.java]
    }

    companion object {
        fun newInstance(args: BookingChooseTimeFlowArgs) = BookingChooseTimeFlowFragment().apply {
            // The key must stay equal to the chooseTimeFlowArgs property name, or reading the
            // arguments will not find them.
            arguments = bundleOf("chooseTimeFlowArgs" to args)
        }
    }
}
