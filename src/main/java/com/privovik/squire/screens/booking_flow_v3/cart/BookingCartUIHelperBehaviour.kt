package com.privovik.squire.screens.booking_flow_v3.cart

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.StaticBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.NestedScrollingBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.logic.RoundedCornersType
import com.privovik.common.presentation.fragments.bottom_sheet.logic.addOnAppearanceChangedListener
import com.privovik.common.utils.getBindingContext
import com.privovik.squire.databinding.FragmentBookingCartV1Binding
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * How the first cart sheet sits on screen: its appearances (hidden, minimized, wrapping its
 * content, almost expanded, full screen), which content shows, and the approval that follows the
 * sheet being pulled up and its withdrawal when it is let down again.
 */
internal class BookingCartUIHelperBehaviour(
    val behavior: NestedScrollingBottomSheetBehavior<FrameLayout>,
    private val binding: FragmentBookingCartV1Binding,
    private val scrollContainers: List<View>,
    private val dispatchApprove: () -> Unit,
    private val dispatchDisapprove: () -> Unit,
    private val dispatchSheetHideStateChange: (Boolean) -> Unit,
    private val getSheetVisibilityState: () -> Flow<Boolean>,
) {
    val context = binding.getBindingContext()
    val headerMotionLayout: View = binding.headerMotionLayout
    val contentMotionLayout: View = binding.contentMotionLayout

    val hiddenAppearance = HiddenBottomSheetAppearance
    val staticAppearance = StaticBottomSheetAppearance(
        context.resources.getDimensionPixelSize(R.dimen.booking_cart_v1_minimized_height)
    )
    val wrapContentAppearance = WrapContentHeightBottomSheetAppearance()
    val expandedAppearance = ExpandedBottomSheetAppearance(
        roundedCornersType = RoundedCornersType.AlwaysRounded(),
        extraTopOffset = { it.defaultTopInset + context.resources.getDimensionPixelSize(R.dimen.grid_3_5) }
    )
    val fullAppearance = ExpandedBottomSheetAppearance()

    var lastRenderState: RenderState? = null
    var actionsJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    data class RenderState(
        val cartVisibility: BookingCart.State.CartVisibility,
        val hasPrimaryAction: Boolean,
        val swipeToDeleteIsEnabled: Boolean,
        val orderSelectionVersion: Int,
    )

    init {
        // Buttons wait while the sheet moves between appearances.
        behavior.addOnAppearanceChangedListener { _, stillMoving -> dispatchSheetHideStateChange(!stillMoving) }
    }

    /** Switches a motion layout to the transition; other containers have none. */
    fun applyTransition(transitionId: Int, layout: View) {
        (layout as? MotionLayout)?.setTransition(transitionId)
    }

    /** Pulling the content up opens the whole order: the order counts as approved. */
    fun expandOnScroll() {
        behavior.applyAppearance(expandedAppearance)
        dispatchApprove()
    }

    fun collapseOnScroll(hasPrimaryAction: Boolean) {
        behavior.applyAppearance(if (hasPrimaryAction) wrapContentAppearance else staticAppearance)
    }

    fun showCollapsedContent() {
        actionsJob = null
        binding.otherServicesCollapsedContainer.isVisible = true
        binding.otherServicesExpandedContainer.isVisible = false
        scrollContainers.forEach { it.scrollTo(0, 0) }
    }

    fun showExpandedContent() {
        binding.otherServicesCollapsedContainer.isVisible = false
        binding.otherServicesExpandedContainer.isVisible = true
    }

    fun updateContent() {
        binding.root.requestLayout()
    }

    /**
     * While almost expanded: the sheet is let down (it comes to rest anywhere but expanded) ->
     * the approval is withdrawn; it can be dragged only while the cart is enabled.
     */
    suspend fun handleAlmostExpandedActions() {
        val callback = behavior.addOnAppearanceChangedListener { appearance, stillMoving ->
            if (!stillMoving && appearance != expandedAppearance) dispatchDisapprove()
        }
        try {
            getSheetVisibilityState().collect { behavior.setDraggable(it) }
        } finally {
            behavior.appearanceCallbacks.remove(callback)
        }
    }
}
