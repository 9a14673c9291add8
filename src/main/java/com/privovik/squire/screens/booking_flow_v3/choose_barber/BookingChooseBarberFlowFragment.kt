/*
 * A flow container fragment that installs the barber flow's bindings into its scope and obtains
 * the flow view model through them.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_barber.data.BookingChooseBarberFlowArgs
import toothpick.config.Module

/** Hosts the barber choice screens in its own navigator. */
class BookingChooseBarberFlowFragment :
    FlowContainerFragment<BookingChooseBarberFlow.State, BookingChooseBarberFlow.Msg, BookingChooseBarberFlow.Deps>() {

    /**
     * newInstance stores the args under the key equal to this property's name.
     */
    internal val chooseBarberFlowArgs: BookingChooseBarberFlowArgs by FragmentArgumentDelegate()

    /**
     * Adds the flow module to the inherited ones, so the args, listeners and Inputs it binds are
     * available in the fragment's scope.
     */
    override val modules: Array<Module>
        get() = super.modules + BookingChooseBarberFlowModule(this)

    /**
     * ViewModelProvider keeps one view model per fragment across configuration changes. The lazy
     * is unsynchronised, so it must only be read from the main thread.
     */
    override val viewModel: BookingChooseBarberFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[BookingChooseBarberFlowViewModel::class.java]
    }

    companion object {
        fun newInstance(args: BookingChooseBarberFlowArgs) = BookingChooseBarberFlowFragment().apply {
            arguments = bundleOf("chooseBarberFlowArgs" to args)
        }
    }
}
