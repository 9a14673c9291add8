/*
 * Hosts the account deletion flow in a bottom sheet, with a nested navigator that swaps child
 * screens inside R.id.container while AccountDeletionFlowViewModel owns the flow state. render
 * turns each State into sheet settings: isHideable sets whether the sheet may be dismissed, a
 * selected type switches the sheet to the expanded appearance, and closeScreen dismisses it. Back
 * presses inside the nested navigator and sheet dismissal are not handled here; each is sent to
 * the view model as a message, and the resulting state comes back through render.
 */
package com.privovik.squire.screens.account.deletion

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.fragments.flow.squireNavigator
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow.Deps
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow.Msg
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow.State
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.squirecutzconnect.R
import kotlin.math.max
import sh.Navigator
import toothpick.config.Module
import androidx.lifecycle.ViewModelProvider
import android.widget.FrameLayout

class AccountDeletionFlowFragment :
    BottomSheetFragment<State, Msg, Deps>(layoutRes = R.layout.fragment_account_deletion_flow) {

    companion object

    /**
     * activityBack is overridden so that backing out of the nested navigator sends
     * Msg.CloseScreen, and the close then happens through the view model's state like every other
     * close.
     */
    private val flowNavigator by squireNavigator({
        object : SquireAppNavigator(this, R.id.container, true) {
            override fun activityBack() {
                dispatchMessage(Msg.CloseScreen)
            }
        }
    }, null)

    /**
     * The !! throws if flowNavigator is still null when the scope reads modules.
     */
    override val modules: Array<Module> get() = arrayOf(
        flowNavigator!!.module,
        AccountDeletionFlowModule(this),
    )

    /**
     * The router is looked up in the fragment's scope under the FlowNavigation qualifier name, so
     * the scope must already exist the first time router is read.
     */
    override val router: Navigator by lazy {
        requireScope().getInstance(
            Navigator::class.java,
            FlowNavigation::class.java.canonicalName
        )
    }

    /**
     * NONE skips locking, so the lazy holder is not guarded against concurrent first access.
     */
    override val viewModel: EffektViewModel<State, Msg, Deps> by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[AccountDeletionFlowViewModel::class.java]
    }

    /**
     * The expanded sheet's top is the larger of grid_4 and grid_1 + the top inset. For example, with
     * grid_4 = 32px, grid_1 = 8px and a top inset of 40px, the result is max(32, 48) = 48px.
     */
    private val expandedAppearance by lazy {
        ExpandedBottomSheetAppearance {
            max(
                resources.getDimensionPixelSize(R.dimen.grid_4),
                resources.getDimensionPixelSize(R.dimen.grid_1) + it.defaultTopInset
            )
        }
    }

    private val wrapContentAppearance by lazy { WrapContentHeightBottomSheetAppearance() }

    override fun applyInsetsToViews() {
        // no-op
    }

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        // The sheet starts in wrap-content height because no type is selected yet, and render
        // switches it to the expanded appearance once one is.
        behavior.scrimInfo = ScrimInfo.createThemed(requireContext())
        behavior.setAppearance(wrapContentAppearance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing the sheet becomes OnScreenDismissed, which the view model answers by telling
        // its parent that the screen closed.
        onDismiss = { dispatchMessage(Msg.OnScreenDismissed) }
    }

    override fun State.render() {
        val state = this
        // The !! throws if render runs while the fragment has no behavior.
        val sheetBehavior = behavior!!
        // The action screen's BlockUserGestures output sets isHideable to false, and while it is
        // false the sheet cannot be dismissed.
        this@AccountDeletionFlowFragment.isDismissible = state.isHideable
        sheetBehavior.setAppearance(when {
            state.hasTypeSelected -> expandedAppearance
            else -> wrapContentAppearance
        })
        if (state.closeScreen) {
            dismiss()
        }
    }
}
