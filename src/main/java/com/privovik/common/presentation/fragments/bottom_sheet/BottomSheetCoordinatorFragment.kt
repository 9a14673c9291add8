/*
 * Hosts bottom-sheet content inside an existing CoordinatorLayout rather than in a separate
 * window. When initBehavior runs, the behavior is placed on the container's CoordinatorLayout
 * params and the container is remembered in a view-bound slot. When that slot is cleared along
 * with the view, the behavior is detached again, but only if it is still the one this fragment
 * attached. onCreateView demands a FrameLayout parent and makes the root swallow clicks.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.viewBoundVar

abstract class BottomSheetCoordinatorFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes headerRes: Int = 0,
    @LayoutRes mainRes: Int = 0,
    @LayoutRes footerRes: Int = 0
) : BottomSheetWrapperFragment<State, Msg, Deps>(headerRes, mainRes, footerRes) {

    /**
     * The clear hook runs with the view's teardown. Its check throws if the container's params are
     * no longer CoordinatorLayout params, because a behavior can only live there.
     */
    private var bottomSheetParentContainer by viewBoundVar<ViewGroup>(onClear = {
        val bottomSheetParams = it.layoutParams
        check(bottomSheetParams is CoordinatorLayout.LayoutParams) {
            "container should be a direct child of CoordinatorLayout"
        }
        // Only detach the behavior if it is still the one this fragment attached
        if (bottomSheetParams.behavior == behavior) {
            bottomSheetParams.behavior = null
        }
    })

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        bottomSheetParentContainer = container
        val bottomSheetParams = container.layoutParams
        check(bottomSheetParams is CoordinatorLayout.LayoutParams) {
            "container should be a direct child of CoordinatorLayout"
        }
        bottomSheetParams.behavior = behavior
        // The behavior is attached before super runs, so anything the base setup does with it
        // happens while it is already wired to the container.
        super.initBehavior(behavior, container)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws IllegalStateException for any other parent, including null.
        check(container is FrameLayout) { "container should be a FrameLayout" }
        return super.onCreateView(inflater, container, savedInstanceState).also { root: View ->
            root.isClickable = true
            root.isFocusable = false
            // Sound is off so the swallowed taps make no click sound.
            root.isSoundEffectsEnabled = false
        }
    }

    /**
     * Builds a fresh behavior on each call, unlike the dialog variant, which reuses the dialog's
     * own behavior.
     */
    override fun createBehavior(): SquireBottomSheetBehavior<FrameLayout> =
        SquireBottomSheetBehavior(requireContext())
}
