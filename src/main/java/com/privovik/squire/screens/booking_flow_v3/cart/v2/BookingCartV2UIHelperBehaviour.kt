/*
 * Drives the booking cart's bottom-sheet visuals from the sheet behavior's appearance changes. A
 * callback registered at construction turns each transition's slide offset into progress on the
 * header and content MotionLayouts, the alpha of the views hidden when minimized, the background
 * view's progress and the scrim alpha, and writes settled values when an appearance is applied.
 * The four appearances (hidden, minimized, almost expanded, expanded) are matched with == against
 * fields created once per instance, so the behavior must be handed these same instances.
 * Swipe-to-delete is started by setupAlmostExpandedActions, which follows the motion-effects flow
 * and switches dragging and scrolling through a shared MutableStateFlow, and is ended by
 * endSwipeToDelete. The footer layouts copy the content layout's presentation progress through a
 * listener that updateFooterVisibility adds and resetFooterProgress removes.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.BottomSheetMotionLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.StaticBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.NestedScrollingBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.logic.RoundedCornersType
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.utils.getBindingContext
import com.privovik.squire.databinding.FragmentBookingCartV2Binding
import com.privovik.squire.screens.booking_flow_v3.cart.v2.view.BookingCartV2BackgroundView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.isTransitionSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.TransitionAdapter
import kotlin.math.max
import kotlin.math.min

/**
 * viewsToHideIfMinimized is read with first() while sliding toward the hidden appearance, so that
 * list must not be empty then, or first() throws NoSuchElementException.
 */
internal class BookingCartV2UIHelperBehaviour(
    val behavior: NestedScrollingBottomSheetBehavior<FrameLayout>,
    binding: FragmentBookingCartV2Binding,
    private val viewsToHideIfMinimized: List<View>,
    private val onCartExpanded: () -> Unit,
    private val onCartMinimized: () -> Unit,
    private val userClickEventsEnable: (Boolean) -> Unit,
    private val backgroundView: BookingCartV2BackgroundView,
    private val cartScrimView: View,
    private val motionEffectsEnabledFlow: () -> Flow<Boolean>,
) {
    /**
     * Used only to resolve the dimension resources that size the minimized and almost-expanded
     * appearances.
     */
    private val context = binding.getBindingContext()
    val scrollableMotionLayout = binding.motionLayoutScrollable
    val headerMotionLayout = binding.motionLayoutHeader
    /**
     * Footer layouts that get no gestures of their own; their progress is set to match the
     * scrollable layout's short-to-full presentation transition.
     */
    private val motionLayouts = listOf(binding.motionLayoutFooter, binding.motionLayoutFooterContent)

    val nestedScrollView = binding.nestedScrollView

    /**
     * Updated only by non-animated applies, so during onApply it still holds the previously
     * settled appearance, which is what lets a minimized to almost-expanded settle be told apart
     * from other settles.
     */
    private var currentAppearance: BottomSheetAppearance? = null

    val scrimInfo = ScrimInfo.createTransparent(true)

    val hiddenAppearance = HiddenBottomSheetAppearance

    /**
     * Fixed sheet height in pixels for the minimized cart.
     */
    val minimizedAppearance = StaticBottomSheetAppearance(
        context.resources.getDimensionPixelSize(R.dimen.booking_cart_minimized_appearance_height)
    )

    /**
     * The top gap is computed from the layout info at use time, for example a default inset of 48
     * px plus a grid_3_5 size of 28 px leaves 76 px above the sheet, with corners kept rounded.
     */
    val almostExpandedAppearance = ExpandedBottomSheetAppearance(
        roundedCornersType = RoundedCornersType.AlwaysRounded(),
        extraTopOffset = { layoutInfo ->
            layoutInfo.defaultTopInset + context.resources.getDimensionPixelSize(R.dimen.grid_3_5)
        }
    )

    /**
     * Built with the constructor's defaults, unlike the almost-expanded appearance, so it gets no
     * extra top offset or rounded-corner setting from this class.
     */
    val expandedAppearance = ExpandedBottomSheetAppearance()

    /**
     * Holds the coroutine started by setupAlmostExpandedActions so that endSwipeToDelete can
     * cancel it.
     */
    private var swipeToDeleteJob: Job? = null

    /**
     * Shared switch for sheet dragging and nested scrolling while motion effects are on: set false
     * when a non-presentation transition starts, and set true again on reaching the full state, on
     * disabling effects or on ending swipe-to-delete.
     */
    private val scrollEnabledFlow = MutableStateFlow(true)

    var renderState: RenderState? = null

    /**
     * Created lazily once so that the same instance can be both added and removed as a listener,
     * which updateFooterVisibility and resetFooterProgress depend on.
     */
    private val motionContentFooterShowHideAnimation: TransitionAdapter by lazy {
        object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Only acts when isTransitionSafe accepts the presentation transition for this
                // layout, so completions of other transitions, such as swipe-to-delete, leave the
                // footers alone.
                if (isTransitionSafe(R.id.cart_v2_transition_content_short_to_full_presentation, motionLayout)) {
                    val presentationTransitionContentFullyShortState =
                        motionLayout.getTransition(R.id.cart_v2_transition_content_short_to_full_presentation).startConstraintSetId
                    // A completion at the presentation's start set snaps the footers to 0; any
                    // other completed state snaps them to 1.
                    if (currentId == presentationTransitionContentFullyShortState) {
                        motionLayouts.forEach { it.setProgress(0.0f) }
                    } else {
                        motionLayouts.forEach { it.setProgress(1.0f) }
                    }
                }
            }

            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                if (isTransitionSafe(R.id.cart_v2_transition_content_short_to_full_presentation, motionLayout)) {
                    // Copies the live progress one to one, so at 0.4 on the content layout both
                    // footer layouts also sit at 0.4.
                    motionLayouts.forEach { it.setProgress(progress) }
                }
            }
        }
    }

    /**
     * Listener installed only while motion effects are enabled; it blocks dragging and scrolling
     * for the length of any transition other than the presentation one.
     */
    private val motionContentDisableScrollWhileSwipeToDelete: TransitionAdapter by lazy {
        object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                val presentationTransitionContentFullyFullState =
                    motionLayout.getTransition(R.id.cart_v2_transition_content_short_to_full_presentation).endConstraintSetId
                // Reaching the presentation's end set, for example after a swipe springs back,
                // puts the presentation transition back at progress 1 so the content stays fully
                // shown, then unblocks scrolling.
                if (currentId == presentationTransitionContentFullyFullState) {
                    motionLayout.setTransition(R.id.cart_v2_transition_content_short_to_full_presentation)
                    motionLayout.setProgress(1.0f)
                    scrollEnabledFlow.value = true
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
                // Any transition starting here other than the presentation one is treated as a
                // swipe and pauses drag and scroll through the collector in
                // onMotionEffectsEnabled.
                if (!isTransitionSafe(R.id.cart_v2_transition_content_short_to_full_presentation, motionLayout)) {
                    scrollEnabledFlow.value = false
                }
            }
        }
    }

    init {
        behavior.apply {
            // Every sheet movement reaches onTransition with a 0 to 1 slideOffset, and every
            // settled or animated appearance change reaches onApply.
            appearanceCallbacks.add(object : SquireBottomSheetBehavior.AppearanceCallback {

                override fun onTransition(
                    fromAppearance: BottomSheetAppearance,
                    toAppearance: BottomSheetAppearance,
                    slideOffset: Float
                ) {
                    val almostExpandedAppearance = almostExpandedAppearance
                    val minimizedAppearance = minimizedAppearance

                    val fromOrToMinimized =
                        fromAppearance == minimizedAppearance || toAppearance == minimizedAppearance
                    val fromOrToFullscreen =
                        fromAppearance == almostExpandedAppearance || toAppearance == almostExpandedAppearance
                    // Between minimized and almost expanded the views fade in step with the
                    // offset: leaving minimized at 0.25 gives alpha 0.25, and going back at 0.25
                    // gives 0.75.
                    if (fromOrToMinimized && fromOrToFullscreen) {
                        val alpha = if (fromAppearance == minimizedAppearance) {
                            slideOffset
                        } else {
                            1.0f - slideOffset
                        }
                        setViewsAlpha(alpha = alpha, animated = false)
                    } else if (toAppearance == hiddenAppearance) {
                        // Toward hidden the views fade twice as fast: offset 0.3 gives 0.4, and
                        // 0.6 gives -0.2, which is clamped to 0.
                        var alpha = 1.0f - 2 * slideOffset
                        alpha = max(0.0f, alpha)
                        // Capped by the first view's current alpha so hiding never brightens views
                        // that are already faded, for example views at 0 while minimized stay at
                        // 0.
                        alpha = min(viewsToHideIfMinimized.first().alpha, alpha)
                        setViewsAlpha(alpha = alpha, animated = false)
                    }

                    val headerTransition =
                        R.id.cart_v2_transition_header_minimized_view_order_to_fullscreen
                    val headerFullscreen = R.id.cart_v2_set_header_fullscreen
                    val headerMinimeVO = R.id.cart_v2_set_header_minimized_view_order

                    val fullscreenExpandedTransition =
                        R.id.cart_v2_transition_header_fullscreen_to_expanded
                    val headerExpanded = R.id.cart_v2_set_header_expanded

                    // Header progress follows the minimized-to-fullscreen transition only when
                    // isTransitionSafe accepts it for the header layout; otherwise the
                    // fullscreen-to-expanded branch is tried.
                    if (isTransitionSafe(headerTransition, headerMotionLayout)) {
                        /**
                         * Handling transitions from minimized -> fullscreen or vice versa.
                         */
                        val fromId = headerStateIdFor(fromAppearance)
                        val toId = headerStateIdFor(toAppearance)

                        // Appearances without a header set, such as hidden, map to null, so moves
                        // between two of them leave the header untouched.
                        if (fromId != null || toId != null) {
                            when {
                                // When both ends map to the same set, the settled header state is
                                // applied again instead of following the offset.
                                fromId == toId -> applyHeaderPresentation(fromAppearance, animated = true)
                                fromId == headerMinimeVO && toId == headerFullscreen -> {
                                    headerMotionLayout.setProgress(slideOffset)
                                }
                                fromId == headerFullscreen && toId == headerMinimeVO -> {
                                    headerMotionLayout.setProgress(1 - slideOffset)
                                }
                                // Coming from an unmapped appearance, the header snaps to the end
                                // the sheet is heading for instead of tracking the offset.
                                fromId == null && toId == headerMinimeVO -> {
                                    headerMotionLayout.setProgress(0.0f)
                                }
                                fromId == null && toId == headerFullscreen -> {
                                    headerMotionLayout.setProgress(1.0f)
                                }
                            }
                        }
                    } else if (isTransitionSafe(fullscreenExpandedTransition, headerMotionLayout)) {
                        /**
                         * Handling transitions from fullscreen -> expanded or vice versa.
                         */
                        val fromId = headerStateIdFor(fromAppearance)
                        val toId = headerStateIdFor(toAppearance)

                        if (fromId != null || toId != null) {
                            when {
                                fromId == toId -> applyHeaderPresentation(fromAppearance, animated = true)
                                (fromId == null || fromId == headerFullscreen) && toId == headerExpanded -> {
                                    headerMotionLayout.setProgress(slideOffset)
                                }
                                (fromId == null || fromId == headerExpanded) && toId == headerFullscreen -> {
                                    headerMotionLayout.setProgress(1.0f - slideOffset)
                                }
                            }
                        }
                    }

                    /**
                     * Handling transitions from expanded -> a or a -> expanded, a being one of the not
                     * expanded appearances
                     */

                    val expandedAppearance = expandedAppearance
                    val contentTransition =
                        R.id.cart_v2_transition_content_short_to_full_presentation

                    // Any move into or out of expanded keeps the content at full presentation for
                    // the whole slide.
                    if (fromAppearance == expandedAppearance || toAppearance == expandedAppearance) {

                        setTransitionIfNeeded(contentTransition, scrollableMotionLayout)
                        scrollableMotionLayout.setProgress(1.0f)

                    } else if (isTransitionSafe(contentTransition, scrollableMotionLayout)) {
                        val fullscreenId = R.id.cart_v2_set_content_full_presentation
                        val minimizedId = R.id.cart_v2_set_content_short_presentation

                        // Expanded and hidden have no content set here and map to null.
                        val fromId = contentPresentationIdFor(fromAppearance)

                        val toId = contentPresentationIdFor(toAppearance)

                        if (fromId != null || toId != null) {
                            when {
                                // Same set at both ends: apply the settled presentation instead of
                                // following the offset.
                                fromId == toId -> applyContentPresentation(fromAppearance)
                                fromId == minimizedId && toId == fullscreenId -> {
                                    scrollableMotionLayout.setProgress(slideOffset)
                                }
                                fromId == fullscreenId && toId == minimizedId -> {
                                    scrollableMotionLayout.setProgress(1 - slideOffset)
                                }
                                fromId == null && toId == minimizedId -> {
                                    scrollableMotionLayout.setProgress(0.0f)
                                }
                                fromId == null && toId == fullscreenId -> {
                                    scrollableMotionLayout.setProgress(1.0f)
                                }
                            }
                        }

                    } else {
                        // The presentation transition is not accepted by isTransitionSafe here,
                        // for example when another transition has been active; it is forced back
                        // and the content is shown in full.
                        scrollableMotionLayout.setTransition(contentTransition)
                        scrollableMotionLayout.setProgress(1.0f)
                    }

                    // The background tracks the offset only when leaving minimized or going from
                    // almost expanded to minimized; other pairs leave it where onApply put it.
                    if (fromAppearance == minimizedAppearance) {
                        backgroundView.progress = slideOffset
                    } else if (
                        fromAppearance == almostExpandedAppearance && toAppearance == minimizedAppearance
                    ) {
                        backgroundView.progress = 1.0f - slideOffset
                    }

                    // The scrim follows the same rule as the background, so at offset 0.7 leaving
                    // minimized it sits at alpha 0.7.
                    if (fromAppearance == minimizedAppearance) {
                        cartScrimView.alpha = slideOffset
                    } else if (
                        fromAppearance == almostExpandedAppearance && toAppearance == minimizedAppearance
                    ) {
                        cartScrimView.alpha = 1.0f - slideOffset
                    }

                }

                // Writes the final values for an appearance; with animatedAppearanceChange true
                // the sheet is still moving toward it.
                override fun onApply(
                    appearance: BottomSheetAppearance,
                    animatedAppearanceChange: Boolean
                ) {
                    if (appearance == expandedAppearance) {
                        setViewsAlpha(alpha = 1.0f, animated = true)
                    } else if (appearance == almostExpandedAppearance) {
                        setViewsAlpha(alpha = 1.0f, animated = true)
                        // onCartExpanded fires only on a non-animated settle whose previous
                        // settled appearance was minimized, which relies on currentAppearance
                        // being updated further below.
                        if (!animatedAppearanceChange && currentAppearance == minimizedAppearance) {
                            onCartExpanded()
                        }
                    } else if (appearance == minimizedAppearance) {
                        setViewsAlpha(alpha = 0.0f, animated = true)
                        if (!animatedAppearanceChange && currentAppearance == almostExpandedAppearance) {
                            onCartMinimized()
                        }
                    } else if (appearance == hiddenAppearance) {
                        setViewsAlpha(alpha = 0.0f, animated = true)
                    }

                    // Must come after the expand and minimize checks above, or they would compare
                    // the appearance with itself.
                    if (animatedAppearanceChange.not()) {
                        currentAppearance = appearance
                    }

                    applyHeaderPresentation(appearance, animatedAppearanceChange)
                    applyContentPresentation(appearance)

                    val expandedAppearance = expandedAppearance
                    val almostExpandedAppearance = almostExpandedAppearance
                    val minimizedAppearance = minimizedAppearance
                    val hiddenAppearance = hiddenAppearance

                    if (appearance == expandedAppearance) {
                        backgroundView.progress = 1.0f
                    } else if (appearance == almostExpandedAppearance) {
                        // Both header branches and the non-animated case give the same progress of
                        // 1, so an almost-expanded background always ends full.
                        if (animatedAppearanceChange) {
                            if (isTransitionSafe(
                                    R.id.cart_v2_transition_header_minimized_view_order_to_fullscreen,
                                    headerMotionLayout
                                )
                            ) {
                                backgroundView.progress = 1.0f
                            } else if (isTransitionSafe(
                                    R.id.cart_v2_transition_header_fullscreen_to_expanded,
                                    headerMotionLayout
                                )
                            ) {
                                backgroundView.progress = 1.0f
                            }
                        } else {
                            backgroundView.progress = 1.0f
                        }
                    } else if (appearance == minimizedAppearance) {
                        backgroundView.progress = 0.0f
                    } else if (appearance == hiddenAppearance) {
                        backgroundView.progress = 0.0f
                    }

                    // The scrim is fully shown on the two expanded appearances and cleared on
                    // minimized and hidden; any other appearance leaves it as it is.
                    if (appearance == expandedAppearance || appearance == almostExpandedAppearance) {
                        cartScrimView.alpha = 1.0f
                    } else if (appearance == minimizedAppearance || appearance == hiddenAppearance) {
                        cartScrimView.alpha = 0.0f
                    }
                }

            })
        }
    }

    /**
     * collectLatest cancels the running block when the flag changes, which is required because
     * onMotionEffectsEnabled collects a StateFlow and so never returns by itself.
     */
    fun setupAlmostExpandedActions(scope: CoroutineScope) {
        swipeToDeleteJob = scope.launch {
            motionEffectsEnabledFlow().distinctUntilChanged().collectLatest { motionEffectsEnabled ->
                if (motionEffectsEnabled) {
                    onMotionEffectsEnabled()
                } else {
                    onMotionEffectsDisabled()
                }
            }
        }
    }

    /**
     * Turns on the swipe-to-delete transition and its listener, then suspends until cancelled,
     * forwarding every scroll flag to dragging and nested scrolling.
     */
    private suspend fun onMotionEffectsEnabled() {
        scrollableMotionLayout.apply {
            enableTransition(R.id.cart_v2_transition_content_swipe_to_delete_cart, true)
            addTransitionListener(motionContentDisableScrollWhileSwipeToDelete)
        }
        // A StateFlow hands over its current value first, so the current flag takes effect at
        // once.
        scrollEnabledFlow.collect { scrollEnabled ->
            behavior.setDraggable(scrollEnabled)
            nestedScrollView.scrollEnabled = scrollEnabled
        }
    }

    /**
     * With effects off, sheet dragging is blocked while nested scrolling stays on.
     */
    private fun onMotionEffectsDisabled() {
        with(scrollableMotionLayout) {
            removeTransitionListener(motionContentDisableScrollWhileSwipeToDelete)
            enableTransition(R.id.cart_v2_transition_content_swipe_to_delete_cart, false)
        }
        behavior.setDraggable(false)
        nestedScrollView.scrollEnabled = true

        scrollableMotionLayout.apply {
            // If a swipe left another transition current, the full presentation is restored,
            // clicks are re-enabled and the scroll flag is reset.
            if (isTransitionSafe(R.id.cart_v2_transition_content_short_to_full_presentation, this).not()) {
                setTransition(R.id.cart_v2_transition_content_short_to_full_presentation)
                setProgress(1.0f)

                userClickEventsEnable(true)

                scrollEnabledFlow.value = true
            }
        }
    }

    /**
     * removeTransitionListener returns whether the listener was registered; only when it was not
     * are the footers synced to an already full state, and the remove-then-add keeps one
     * registration only.
     */
    fun updateFooterVisibility() {
        scrollableMotionLayout.apply {
            if (!removeTransitionListener(motionContentFooterShowHideAnimation)) {
                val presentationTransitionContentFullyFullState =
                    getTransition(R.id.cart_v2_transition_content_short_to_full_presentation).endConstraintSetId
                if (currentState == presentationTransitionContentFullyFullState) {
                    motionLayouts.forEach { it.setProgress(1.0f) }
                }
            }
            addTransitionListener(motionContentFooterShowHideAnimation)
        }
    }

    fun resetFooterProgress() {
        scrollableMotionLayout.apply {
            // Footers are reset to 0 only if the listener had been registered, so a repeated call
            // changes nothing.
            if (removeTransitionListener(motionContentFooterShowHideAnimation)) {
                motionLayouts.forEach { it.setProgress(0.0f) }
            }
        }
    }

    /**
     * Animated changes run over 300 ms; a zero duration still passes through the view's property
     * animator.
     */
    private fun setViewsAlpha(alpha: Float, animated: Boolean) {
        viewsToHideIfMinimized.forEach { view ->
            view.animate()
                .alpha(alpha)
                .setDuration(if (animated) 300L else 0L)
                .start()
        }
    }

    /**
     * Stops the motion-effects collector, removes swipe-to-delete and restores dragging, scrolling
     * and the flag; unlike onMotionEffectsDisabled, dragging ends up allowed.
     */
    fun endSwipeToDelete() {
        swipeToDeleteJob?.cancel()
        swipeToDeleteJob = null

        scrollableMotionLayout.apply {
            removeTransitionListener(motionContentDisableScrollWhileSwipeToDelete)
            enableTransition(R.id.cart_v2_transition_content_swipe_to_delete_cart, false)
        }

        behavior.setDraggable(true)
        nestedScrollView.scrollEnabled = true

        scrollEnabledFlow.value = true
    }

    /**
     * Maps an appearance to the presentation's endpoint: both expanded appearances give 1 (full),
     * minimized and hidden give 0 (short), and any other appearance changes nothing.
     */
    private fun applyContentPresentation(appearance: BottomSheetAppearance) {
        val presentationTransition =
            R.id.cart_v2_transition_content_short_to_full_presentation

        if (appearance == expandedAppearance) {
            scrollableMotionLayout.apply {
                setTransitionIfNeeded(presentationTransition, this)
                setProgress(1.0f)
            }
        } else if (appearance == almostExpandedAppearance) {
            scrollableMotionLayout.apply {
                setTransitionIfNeeded(presentationTransition, this)
                setProgress(1.0f)
            }
        } else if (appearance == minimizedAppearance) {
            scrollableMotionLayout.apply {
                setTransitionIfNeeded(presentationTransition, this)
                setProgress(0.0f)
            }
        } else if (appearance == hiddenAppearance) {
            scrollableMotionLayout.apply {
                setTransitionIfNeeded(presentationTransition, this)
                setProgress(0.0f)
            }
        }
    }

    /**
     * Expanded ends the fullscreen-to-expanded transition at 1, and minimized and hidden rest at
     * the start of minimized-to-fullscreen. Almost expanded is the fullscreen set in both header
     * transitions: while animating, whichever transition isTransitionSafe accepts is set to its
     * fullscreen end (1 or 0), and otherwise minimized-to-fullscreen is forced at 1.
     */
    private fun applyHeaderPresentation(appearance: BottomSheetAppearance, animated: Boolean) {
        if (appearance == expandedAppearance) {
            headerMotionLayout.apply {
                setTransitionIfNeeded(R.id.cart_v2_transition_header_fullscreen_to_expanded, this)
                setProgress(1.0f)
            }
        } else if (appearance == almostExpandedAppearance) {
            headerMotionLayout.apply {
                if (animated) {
                    if (isTransitionSafe(R.id.cart_v2_transition_header_minimized_view_order_to_fullscreen, this)) {
                        setProgress(1.0f)
                    } else if (isTransitionSafe(R.id.cart_v2_transition_header_fullscreen_to_expanded, this)) {
                        setProgress(0.0f)
                    }
                } else {
                    setTransitionIfNeeded(R.id.cart_v2_transition_header_minimized_view_order_to_fullscreen, this)
                    setProgress(1.0f)
                }
            }
        } else if (appearance == minimizedAppearance) {
            headerMotionLayout.apply {
                setTransitionIfNeeded(R.id.cart_v2_transition_header_minimized_view_order_to_fullscreen, this)
                setProgress(0.0f)
            }
        } else if (appearance == hiddenAppearance) {
            headerMotionLayout.apply {
                setTransitionIfNeeded(R.id.cart_v2_transition_header_minimized_view_order_to_fullscreen, this)
                setProgress(0.0f)
            }
        }
    }

    /**
     * Returns the header constraint set for an appearance, or null for hidden and any other
     * unmapped appearance.
     */
    private fun headerStateIdFor(appearance: BottomSheetAppearance): Int? = when (appearance) {
        expandedAppearance -> R.id.cart_v2_set_header_expanded
        almostExpandedAppearance -> R.id.cart_v2_set_header_fullscreen
        minimizedAppearance -> R.id.cart_v2_set_header_minimized_view_order
        else -> null
    }

    /**
     * Only the minimized and almost-expanded appearances have content sets; null tells
     * onTransition to snap rather than track.
     */
    private fun contentPresentationIdFor(appearance: BottomSheetAppearance): Int? = when (appearance) {
        almostExpandedAppearance -> R.id.cart_v2_set_content_full_presentation
        minimizedAppearance -> R.id.cart_v2_set_content_short_presentation
        else -> null
    }

    /**
     * Value holder compared field by field, so two instances with the same visibility and
     * additional-info hash are equal.
     */
    class RenderState(
        val cartVisibility: BookingCartV2.State.CartVisibility,
        val additionalInfoHashCode: Int,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RenderState) return false

            if (cartVisibility != other.cartVisibility) return false
            return additionalInfoHashCode == other.additionalInfoHashCode
        }

        override fun hashCode(): Int {
            var result = cartVisibility.hashCode()
            // Int.hashCode returns the value itself, so a visibility hash of 5 and an info hash of
            // 7 give 31 * 5 + 7 = 162.
            result = 31 * result + additionalInfoHashCode.hashCode()
            return result
        }

        override fun toString(): String =
            "RenderState(cartVisibility=$cartVisibility, additionalInfoHashCode=$additionalInfoHashCode)"
    }

    companion object {

        /**
         * Calls setTransition only when isTransitionSafe rejects the transition for the layout, so
         * a layout where it is accepted keeps its current transition and progress, and callers set
         * the progress afterwards.
         */
        fun setTransitionIfNeeded(
            transitionId: Int,
            motionLayout: BottomSheetMotionLayout,
        ) {
            if (isTransitionSafe(transitionId, motionLayout).not()) {
                motionLayout.setTransition(transitionId)
            }
        }
    }
}
