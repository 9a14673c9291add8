/*
 * Fragment that hosts the confirm flow: it adds the flow module to its injection modules, obtains
 * the flow's view model from a factory built on its own scope, and exposes that view model to the
 * children as their listener.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmArgs
import toothpick.config.Module

/** Hosts the confirm sheet and the sheets it opens in its own navigator. */
class BookingConfirmFlowFragment :
    FlowContainerFragment<BookingConfirmFlow.State, BookingConfirmFlow.Msg, BookingConfirmFlow.Deps>() {

    /**
     * Read from the fragment's arguments, which newInstance fills; the module reads it when it is
     * built.
     */
    internal val args: BookingConfirmArgs by FragmentArgumentDelegate()

    /**
     * Extends the inherited modules with this flow's bindings, so screens in this scope get the
     * args, the listeners and the shared inputs.
     */
    override val modules: Array<Module>
        get() = super.modules + BookingConfirmFlowModule(this)

    /**
     * Built on first access only; ViewModelProvider returns the same view model across
     * configuration changes, and the factory takes Deps from this fragment's scope.
     */
    override val viewModel: BookingConfirmFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[BookingConfirmFlowViewModel::class.java]
    }

    /** The children's parent listeners (ConfirmFlowFragmentProvider): the flow's view model. */
    val deps: BookingConfirmFlowViewModel get() = viewModel

    companion object {
        /**
         * The only place the args are stored, under the key "args".
         */
        fun newInstance(args: BookingConfirmArgs) = BookingConfirmFlowFragment().apply {
            arguments = bundleOf("args" to args)
        }
    }
}
