/*
 * Shows bottom-sheet content inside its own inflated layout. onCreateView inflates a binding whose
 * bottomSheetContainer receives the content built by the base class. initBehavior then attaches
 * the behavior to that container's CoordinatorLayout params. The binding is held in a view-bound
 * slot whose clear hook detaches the behavior. The fragment registers itself as a nested-fragments
 * host when it is constructed.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.privovik.common.presentation.databinding.FragmentBottomSheetBinding
import com.privovik.common.presentation.fragments.NestedFragmentsHost
import com.privovik.common.presentation.fragments.nestedFragmentsHostDelegate
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.viewBoundVar

abstract class BottomSheetFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes headerRes: Int = 0,
    @LayoutRes mainRes: Int = 0,
    @LayoutRes footerRes: Int = 0
) : BottomSheetWrapperFragment<State, Msg, Deps>(
    headerRes, mainRes, footerRes
), NestedFragmentsHost {

    /**
     * A single layout goes into the main slot.
     */
    constructor(@LayoutRes layoutRes: Int) : this(0, layoutRes, 0)

    init {
        nestedFragmentsHostDelegate(this)
    }

    /**
     * The cast assumes bottomSheetContainer sits directly in a CoordinatorLayout. Unlike the
     * coordinator variant, the behavior is cleared here without checking whether it is still this
     * fragment's.
     */
    private var binding: FragmentBottomSheetBinding? by viewBoundVar<FragmentBottomSheetBinding>(onClear = { binding ->
        (binding.bottomSheetContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
    })

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        // binding!! requires onCreateView to have stored the binding. The cast throws
        // ClassCastException if the container is not a CoordinatorLayout child.
        val bottomSheetParams = binding!!.bottomSheetContainer.layoutParams as CoordinatorLayout.LayoutParams
        bottomSheetParams.behavior = behavior
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!enterTransitionStarted) {
            postponeEnterTransition()
            container?.postOnAnimation { startPostponedEnterTransition() }
        }
        return FragmentBottomSheetBinding.inflate(layoutInflater, container, false).apply {
            // Stored before super.onCreateView runs, so any initBehavior call made during it finds
            // the container.
            binding = this
            // The base content is built with bottomSheetContainer as its parent and then added
            // into that container.
            bottomSheetContainer.addView(super.onCreateView(inflater, bottomSheetContainer, savedInstanceState))
        }.root
    }

    /**
     * Builds a fresh behavior on each call rather than taking one from a dialog.
     */
    final override fun createBehavior(): SquireBottomSheetBehavior<FrameLayout> =
        SquireBottomSheetBehavior(requireContext())


}
