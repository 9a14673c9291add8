/*
 * Creates the location step's container fragment. Its Toothpick module adds the step's arguments
 * to the parent modules, plus the view model as listener for both the location list and the
 * permission screen.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.flow

import androidx.core.os.bundleOf
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.features.permissions.Permissions
import com.privovik.squire.screens.booking_flow_v3.choose_location.data.BookingChooseLocationFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation
import javax.inject.Provider
import toothpick.config.Module

/** Hosts the location step; its view model listens to the location list and the permission screen. */
class BookingChooseLocationFlowFragment :
    FlowContainerFragment<BookingChooseLocationFlow.State, BookingChooseLocationFlow.Msg, BookingChooseLocationFlow.Deps>() {

    private val chooseLocationFlowArgs: BookingChooseLocationFlowArgs by FragmentArgumentDelegate()

    override val viewModel: BookingChooseLocationFlowViewModel by viewModel()

    override val modules: Array<Module>
        get() = super.modules + Module().apply {
            bind(BookingChooseLocationFlowArgs::class.java).toInstance(chooseLocationFlowArgs)
            // The Provider reads viewModel only when a listener is injected, not when the module
            // is built. Binding it to both interfaces means the view model class implements both.
            bind(BookingChooseLocation.ParentListener::class.java).toProviderInstance(Provider { viewModel })
            bind(Permissions.PermissionsListener::class.java).toProviderInstance(Provider { viewModel })
        }

    companion object {
        fun newInstance(args: BookingChooseLocationFlowArgs) = BookingChooseLocationFlowFragment().apply {
            // The args go into the bundle under the key chooseLocationFlowArgs, the same as the
            // property's name.
            arguments = bundleOf("chooseLocationFlowArgs" to args)
        }
    }
}
