/*
 * Renders a booking cart state onto the cart bottom-sheet layout, including the header animation
 * of the appointment-count badge. The renderer instance holds three lazily built header
 * transitions, the last stored state and a deferred action. The bottom-sheet listener runs that
 * action when the sheet reports it is not expanded. `applyState` turns the State's derived flags
 * into button visibility and text. It animates the badge when its visibility or the go-to-checkout
 * mode changes, reuses or rebuilds one appointment view per UI model and binds them. It stores the
 * mode in the title's tag so the next call can compare against it.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.logic.addOnAppearanceChangedListener
import com.privovik.common.utils.getBindingContext
import com.privovik.resources.Text
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.databinding.FragmentBookingCartV2Binding
import com.privovik.squire.data.features.booking.ReservationMode
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.cart.v2.view.CartAppointmentView
import com.privovik.squire.screens.booking_flow_v3.cart.v2.view.CartApptUiModel
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.awaitTransitionComplete
import com.privovik.squireui.utils.bindText
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BookingCartV2UIHelperRenderer(
    behavior: SquireBottomSheetBehavior<FrameLayout>,
    private val binding: FragmentBookingCartV2Binding,
    private val addGuestClick: () -> Unit,
    private val onTipSelected: ((Tip?, Int) -> Unit)? = null,
    private val onCustomTipViewFocused: ((Boolean) -> Unit)? = null,
) {

    /**
     * Show transition for the count badge: only bounds change, over 100 ms, so the badge slides in
     * as the header makes room.
     */
    private val showApptsCountTransitionSet = lazy {
        TransitionSet().apply {
            setDuration(100L)
            addTransition(ChangeBounds())
        }
    }

    /**
     * Hide transition: the badge is excluded from ChangeBounds so that only the Fade moves it,
     * while the other header views resize, over 150 ms.
     */
    private val hideApptsCountTransitionSet = lazy {
        TransitionSet().apply {
            setDuration(150L)
            addTransition(ChangeBounds().apply {
                excludeTarget(binding.apptsCount, true)
            })
            addTransition(Fade().apply {
                addTarget(binding.apptsCount)
            })
        }
    }

    /**
     * Used when switching into go-to-checkout mode: the badge fades on its own while the rest of
     * the header fades and moves, with accelerate-decelerate easing.
     */
    private val goToCheckoutTransitionSet = lazy {
        TransitionSet().apply {
            setDuration(100L)
            addTransition(Fade().apply {
                excludeTarget(binding.apptsCount, true)
            })
            addTransition(ChangeBounds().apply {
                excludeTarget(binding.apptsCount, true)
            })
            addTransition(Fade().apply {
                addTarget(binding.apptsCount)
            })
            setInterpolator(AccelerateDecelerateInterpolator())
        }
    }

    /**
     * Last state stored for the render actions; `RenderCurrentStateAction` and
     * `RenderOrPostponeAction` do nothing while it is null.
     */
    internal var currentState: State? = null

    // Deferred action, run once and cleared when the bottom sheet callback reports false.
    internal var pendingAction: (() -> Unit)? = null

    /**
     * The action is invoked before it is cleared, so an action that assigns a new `pendingAction`
     * while running has that assignment wiped at once.
     */
    init {
        behavior.addOnAppearanceChangedListener { _, isExpanded ->
            if (!isExpanded) {
                pendingAction?.invoke()
                pendingAction = null
            }
        }

        binding.addGuestBanner.addGuestButton.setOnClickListener { addGuestClick() }
    }

    /**
     * Snapshot of everything the cart view needs; the derived flags below are computed once, when
     * the instance is built.
     */
    data class State(
        val bookingInfo: BookingInfo,
        val primaryAction: BookingCartV2.State.PrimaryAction,
        val secondaryAction: BookingCartV2.State.SecondaryAction,
        val cartVisibility: BookingCartV2.State.CartVisibility,
        val cartApptUiModels: List<CartApptUiModel>,
        val subTotalPriceText: Text?,
        val showAddGuestBanner: Boolean,
        val showApptsLimitReached: Boolean,
        val isBookNoPayFeatureEnabled: Boolean,
    ) {
        val orderSelection = bookingInfo.orderSelection
        /**
         * Covers both choose-time variants, so `buttonChooseTime` shows for either, while the
         * next-available button needs the combined one.
         */
        val isChooseTimeAction =
            primaryAction == BookingCartV2.State.PrimaryAction.ChooseTimeOrPickNextAvailableTime ||
                primaryAction == BookingCartV2.State.PrimaryAction.ChooseTime
        val isMinimized = cartVisibility is BookingCartV2.State.CartVisibility.Minimized
        /**
         * `isGoToCheckoutMode` and `isRescheduleMode` are false whenever the cart is not
         * minimized.
         */
        val isGoToCheckoutMode = cartVisibility is BookingCartV2.State.CartVisibility.Minimized &&
            cartVisibility.mode == BookingCartV2.State.CartVisibility.MinimizedMode.GoToCheckout
        val isRescheduleMode = cartVisibility is BookingCartV2.State.CartVisibility.Minimized &&
            cartVisibility.mode == BookingCartV2.State.CartVisibility.MinimizedMode.Reschedule
        /**
         * Only Hidden counts as invisible; a minimized cart is still visible.
         */
        val isVisible = cartVisibility != BookingCartV2.State.CartVisibility.Hidden

        companion object
    }

    companion object {
        /**
         * Writes views directly, so it must run on the main thread; only the delayed badge reveal
         * is launched into `scope`.
         */
        internal fun applyState(
            renderer: BookingCartV2UIHelperRenderer,
            state: State,
            scope: CoroutineScope,
        ): Unit = with(renderer.binding) {

            minimizeButton.isEnabled = !state.isMinimized
            buttonChooseTime.isVisible = state.isChooseTimeAction
            buttonNextAvailableTime.isVisible = state.primaryAction ==
                BookingCartV2.State.PrimaryAction.ChooseTimeOrPickNextAvailableTime
            buttonToPayment.isVisible =
                state.primaryAction == BookingCartV2.State.PrimaryAction.Payment
            // A waiting-list time wins over book-without-payment. For example, a waiting-list
            // appointment with the feature enabled still shows the waiting-list label.
            buttonToPayment.setText(
                when {
                    state.orderSelection.currentAppt?.timeInfo is BookingOrderSelection.SelectedTimeInfo.WaitingList ->
                        R.string.booking_cart_continue_to_waiting_list

                    state.isBookNoPayFeatureEnabled && state.orderSelection.reservationMode() == ReservationMode.ReservationWithoutPaymentInfo ->
                        R.string.booking_cart_continue_no_payment

                    else -> R.string.booking_cart_continue_to_payment
                }
            )
            progress.isVisible =
                state.secondaryAction == BookingCartV2.State.SecondaryAction.Progress
            minimizedPrice.isVisible =
                state.secondaryAction == BookingCartV2.State.SecondaryAction.Nothing
            // The close button and the progress indicator are never visible together.
            closeCart.isVisible =
                state.secondaryAction != BookingCartV2.State.SecondaryAction.Progress
            motionLayoutFooterText.isVisible = state.orderSelection.currentAppt?.timeInfo is BookingOrderSelection.SelectedTimeInfo.WaitingList
            shopName.bindText(state.orderSelection.shop?.let { Text.PlainText(it.name) })

            // In reschedule mode the badge block is skipped, so the badge keeps whatever
            // visibility the last render left.
            val isInRescheduleMode = state.isRescheduleMode
            val apptsCount = state.cartApptUiModels.size
            if (!isInRescheduleMode) {
                // Needs at least two appointments outside go-to-checkout. For example, 3
                // appointments show "3", but 3 in go-to-checkout mode hide the badge.
                val apptsCountVisible = apptsCount > 1 && !state.isGoToCheckoutMode

                if (apptsCountVisible) {
                    this.apptsCount.bindText((if (apptsCount < 2) 2 else apptsCount).toString())
                }

                // Compares against the view itself, so a show still waiting in its coroutine
                // counts as hidden.
                val previousVisible = this.apptsCount.isVisible
                // The title's tag holds the go-to-checkout mode of the last render.
                val previousGoToCheckoutMode = this.minimizedTitle.tag as Boolean? ?: false

                // Animates only when the badge visibility or the checkout mode changed; otherwise
                // the header is left untouched.
                if (previousVisible != apptsCountVisible ||
                    previousGoToCheckoutMode != state.isGoToCheckoutMode
                ) {
                    val hideApptsCountTransitionSet = renderer.hideApptsCountTransitionSet

                    when {
                        // Badge going away while staying out of checkout mode: fade it out and
                        // keep the mid spacer.
                        previousVisible && !apptsCountVisible && !state.isGoToCheckoutMode -> {
                            TransitionManager.beginDelayedTransition(motionLayoutHeader, hideApptsCountTransitionSet.value)
                            this.apptsCount.isVisible = false
                            headerMidSpace.isVisible = true
                        }

                        !previousVisible && apptsCountVisible && !previousGoToCheckoutMode -> {
                            // Waits 150 ms, then for the header transition to finish, then 150 ms
                            // more. Only then does it animate the badge in, so the header's own
                            // motion completes first.
                            scope.launch(Dispatchers.Main) {
                                delay(150L)
                                motionLayoutHeader.awaitTransitionComplete()
                                delay(150L)
                                TransitionManager.beginDelayedTransition(
                                    motionLayoutHeader,
                                    renderer.showApptsCountTransitionSet.value
                                )
                                this@with.apptsCount.isVisible = true
                                headerMidSpace.isVisible = true
                            }
                        }

                        // Reached only when switching into go-to-checkout mode, since the cases
                        // above catch every other change from non-checkout mode; hides both the
                        // badge and the spacer.
                        !previousGoToCheckoutMode -> {
                            TransitionManager.beginDelayedTransition(motionLayoutHeader, renderer.goToCheckoutTransitionSet.value)
                            this.apptsCount.isVisible = false
                            headerMidSpace.isVisible = false
                        }

                        else -> {
                            // Reached when the last render was in go-to-checkout mode; picks the
                            // show or hide set from the new badge visibility and restores the
                            // spacer.
                            TransitionManager.beginDelayedTransition(
                                motionLayoutHeader,
                                if (apptsCountVisible) {
                                    renderer.showApptsCountTransitionSet.value
                                } else {
                                    hideApptsCountTransitionSet.value
                                }
                            )
                            this.apptsCount.isVisible = apptsCountVisible
                            headerMidSpace.isVisible = true
                        }
                    }
                }
            }
            minimizedPrice.bindText(state.subTotalPriceText)

            // Reuses the existing views when the count matches. Otherwise it drops them all and
            // rebuilds, and the cast holds while only `CartAppointmentView` children are added.
            @Suppress("SimplifiableCall")
            val apptViews =
                if (apptsContainer.childCount == state.cartApptUiModels.size) {
                    apptsContainer.children.map {
                        it as CartAppointmentView
                    }.toList()
                } else {
                    apptsContainer.removeAllViews()
                    // Each new view captures its own index, so tip selections report their
                    // position; reused views keep these callbacks, which stay valid because the
                    // count is unchanged.
                    List(state.cartApptUiModels.size) { index ->
                        CartAppointmentView(getBindingContext()).also {
                            it.onTipSelected = { tip: Tip? ->
                                renderer.onTipSelected?.invoke(tip, index)
                            }
                            it.onCustomTipViewFocused = renderer.onCustomTipViewFocused
                            apptsContainer.addView(it)
                        }
                    }
                }

            // Binds models to views by position, so the first model always goes to the first
            // child.
            apptViews.forEachIndexed { index, apptView ->
                apptView.bind(state.cartApptUiModels[index])
            }

            addGuestBanner.root.isVisible = state.showAddGuestBanner
            apptsLimitBanner.root.isVisible = state.showApptsLimitReached
            // The total is built from `bookingInfo`, separately from the subtotal text used for
            // the minimized price.
            totalPrice.bindText(BookingCartV2Mapper.buildCartTotal(state.bookingInfo))
            minimizedTitle.apply {
                bindText(
                    if (state.bookingInfo.isReschedule) {
                        Text.ResText(R.string.booking_cart_minimized_title_reschedule)
                    } else if (state.isGoToCheckoutMode) {
                        Text.ResText(R.string.booking_cart_minimized_title_go_to_checkout)
                    } else {
                        Text.ResText(R.string.booking_cart_minimized_title)
                    }
                )
                // Saved for the next `applyState` call, which compares it to decide which header
                // transition to run.
                tag = state.isGoToCheckoutMode
            }
        }
    }
}

/**
 * True only when the first appointment has a non-empty service list and the cart is not Hidden.
 * For example, a null `apptsInfo` or an empty appointment list gives false; later appointments are
 * not checked.
 */
internal fun hasSelectedAppointments(state: BookingCartV2UIHelperRenderer.State): Boolean {
    val multiApptOrderSelection = state.orderSelection.apptsInfo
    val apptOptions = multiApptOrderSelection?.appts
    val apptOrderSelection = apptOptions?.getOrNull(0)
    val apptInfoList =
        if (multiApptOrderSelection != null && apptOptions != null && apptOrderSelection != null) {
            apptOrderSelection.services
        } else {
            null
        }
    return apptInfoList != null && apptInfoList.isNotEmpty() && state.isVisible
}
