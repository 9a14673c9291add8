/*
 * Hosts the OTP flow in a bottom sheet, builds its view model from the fragment's scope and adds
 * OtpFlowModule and a child navigator module to that scope. newInstance stores the args under the
 * "otpFlowArgs" key. A user dismissal becomes Msg.OnScreenDismissed, and each render sets
 * hideability from state.enabled and closes the sheet once state.finished is true.
 */
package com.privovik.squire.screens.otp

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.fragments.flow.SquireNavigator
import com.privovik.common.presentation.fragments.flow.squireNavigator
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.squire.screens.otp.OtpFlow.Deps
import com.privovik.squire.screens.otp.OtpFlow.Msg
import com.privovik.squire.screens.otp.OtpFlow.State
import com.privovik.squire.screens.otp.data.OtpFlowArgs
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

class OtpFlowFragment : BottomSheetFragment<State, Msg, Deps>(
    layoutRes = R.layout.fragment_otp_flow,
) {

    /**
     * NONE mode skips synchronization, so this must only be read from one thread.
     */
    private val viewModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(OtpFlowViewModel::class.java)
    }
    override val viewModel: OtpFlowViewModel
        get() = viewModelLazy

    internal val otpFlowArgs: OtpFlowArgs by FragmentArgumentDelegate()

    /**
     * Navigator for child screens shown in R.id.container.
     */
    private val flowNavigator: SquireNavigator? by squireNavigator({
        SquireAppNavigator(this, R.id.container)
    }, null)

    /**
     * flowNavigator is dereferenced with !!, so reading modules while it is null throws.
     */
    override val modules: Array<Module>
        get() = arrayOf(
            OtpFlowModule(this),
            flowNavigator!!.module,
        )

    /**
     * Empty on purpose here: insets are not applied to any view.
     */
    override fun applyInsetsToViews() {}

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        val context = requireContext()
        // requireContext throws if the fragment is not attached when the behavior is set up.
        behavior.enableScrimResizing(ScrimInfo.createThemed(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned after super.onViewCreated, so a dismissal becomes a message that the view model
        // handles.
        onScreenDismissed = {
            dispatchMessage(Msg.OnScreenDismissed)
        }
    }

    override fun renderAndLog2(state: State) {
        // enabled false keeps the user from swiping the sheet away.
        setHideable(state.enabled)

        // Runs on every render where finished is true, so dismiss may be called more than once.
        if (state.finished) {
            dismiss()
        }
    }

    companion object {
        fun newInstance(args: OtpFlowArgs) = OtpFlowFragment().apply { arguments = bundleOf("otpFlowArgs" to args) }
    }
}
