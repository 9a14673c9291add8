/*
 * Reduces each screen message to a new state plus effects, as a pure function. Tip selection
 * updates the order's appointment items for one barber up front, sets isLoading and the Loading
 * top-right action, and requests UpdateTips. The outcome comes back as OnUpdateTipResult, which
 * clears isLoading and either shows Success and then asks to switch to Close after a delay, or
 * shows an error. While isLoading is set, back presses and item clicks are ignored, so the user
 * cannot leave or start other actions mid-update.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.alerts.AlertEffects
import com.privovik.alerts.data.AlertType
import com.privovik.common.Money
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffect
import com.privovik.mvu.v2.withEffect
import com.privovik.mvu.v2.withEffects
import com.privovik.squire.data.features.appointments.BookingOrder.ApptItem.BookedItem.CREATOR.withTipInfo
import com.privovik.resources.Text
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlowEffects
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squirecutzconnect.R
import timber.log.Timber

object BookingThankYouViewModelUpdate {
  /**
   * Dispatches each message type to its handler; handlers only build state and effect values, and
   * the effects run elsewhere.
   */
  fun update(
    msg: BookingThankYou.Msg,
    state: BookingThankYou.State
  ): Upd<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps> = when (msg) {
    is BookingThankYou.Msg.ChangeTopRightAction -> handleChangeTopRightAction(
      state,
      msg.action,
    )
    is BookingThankYou.Msg.EnterAnimationFinished -> handleEnterAnimationFinished(state)
    is BookingThankYou.Msg.HandleInput -> handleInput(msg.input, state)
    is BookingThankYou.Msg.OnUpdateTipResult -> handleOnUpdateTipResult(state, msg.result)
    is BookingThankYou.Msg.UserAction -> when (msg) {
      BookingThankYou.Msg.OnBackClicked -> handleOnBackClicked(state)
      is BookingThankYou.Msg.OnConfirmationCodeClicked -> handleOnConfirmationCodeClicked(state, msg.code)
      BookingThankYou.Msg.OnFeesInfoClicked -> handleOnFeesInfoClicked(state)
      is BookingThankYou.Msg.OnItemClicked -> handleOnItemClicked(state, BookingThankYou.Item.valueOf(msg.itemName))
      is BookingThankYou.Msg.OnTipSelected -> msg.handleOnTipSelected(state)
      BookingThankYou.Msg.OnVerifyPhoneClicked -> handleOnVerifyPhoneClicked(state, order = state.order)
    }
  }

  private fun handleChangeTopRightAction(
    state: BookingThankYou.State,
    action: BookingThankYou.State.TopRightAction
  ): Upd<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps> {
    return state.copy(topRightAction = action).noEffect()
  }

  /**
   * Reports ThankYou as the current booking-flow screen only after the enter animation has
   * finished.
   */
  private fun handleEnterAnimationFinished(state: BookingThankYou.State) = state
    .withEffect(BookingFlowEffects.UpdateCurrentScreen<BookingThankYou.Deps, BookingThankYou.Msg>(CurrentScreen.ThankYou, updateSelector))

  private fun handleOnVerifyPhoneClicked(
    state: BookingThankYou.State,
    order: BookingOrder,
  ) = state
    .withEffect(BookingThankYou.Effects.NotifyParent(BookingThankYou.Output.CloseAndSignIn(order)))

  /**
   * On failure, the order carried by an UpdateTipFailureThrowable replaces the state's order; any
   * other error keeps state.order, which still holds the tip changes made in handleOnTipSelected.
   * Either way loading ends and the Close action returns.
   */
  private fun handleOnUpdateTipResult(
    state: BookingThankYou.State,
    result: Try<BookingOrder>
  ) : Upd<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps> {
    // On success the server's order replaces the local one; the Success action is shown, and a
    // ChangeTopRightAction effect asks for Close after 1000 ms.
    return when(result) {
      is Try.Failure -> {
        val error = result.error
        val order = (error as? BookingThankYou.UpdateTipFailureThrowable)?.order ?: state.order
        state.copy(
          order = order,
          isLoading = false,
          topRightAction = BookingThankYou.State.TopRightAction.Close,
        ).withEffect(
          AlertEffects.ShowError(error, tipResultSelector)
        )
      }
      is Try.Success -> state.copy(
        order = result.value,
        isLoading = false,
        topRightAction = BookingThankYou.State.TopRightAction.Success,
      ).withEffect(
        BookingThankYou.Effects.ChangeTopRightAction(
          BookingThankYou.State.TopRightAction.Close,
          delayMillis = 1000L
        )
      )
    }
  }

  /**
   * Back is swallowed while a tip update is in flight, so the parent is not told to close
   * mid-request.
   */
  private fun handleOnBackClicked(state: BookingThankYou.State) : Upd<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps> {
    return if (state.isLoading) {
      state.noEffect()
    } else {
      state.withEffect(BookingThankYou.Effects.NotifyParent(BookingThankYou.Output.Close))
    }
  }

  private fun handleOnConfirmationCodeClicked(
    state: BookingThankYou.State,
    code: String,
  ) : Upd<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps> {
    // Copying is allowed only for a Booked order; any other order type logs an assertion and
    // leaves the state unchanged.
    if (state.order !is BookingOrder.Booked) {
      Timber.e(AssertionException("Failed requirement"))
      return state.noEffect()
    }
    // Copying the code and showing the info alert are sent together as one set of effects.
    return state.withEffects(setOf(
      BookingThankYou.Effects.CopyConfirmationCode(code),
      AlertEffects.ShowAlert(
        Text.ResText(R.string.confirmation_code_was_copied),
        AlertType.Info,
        confirmationCodeSelector,
      )
    ))
  }

  /**
   * Only sends an analytics event; the state is unchanged.
   */
  private fun handleOnFeesInfoClicked(state: BookingThankYou.State) = state.withEffect<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps>(
    BookingThankYou.Effects.TrackAnalyticsEvent("Thank you fees info clicked")
  )

  private fun handleOnItemClicked(
    state: BookingThankYou.State,
    item: BookingThankYou.Item
  ) : Upd<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps> {
    // Item clicks are ignored while a tip update is loading.
    if (state.isLoading) {
      return state.noEffect()
    }
    // Any item other than Address and GoogleCalendar yields no effect.
    return when (item) {
      BookingThankYou.Item.Address -> {
        state.withEffect(BookingThankYou.Effects.ShowDirectionsToShop(state.order.shop))
      }
      BookingThankYou.Item.GoogleCalendar -> {
        when (state.order) {
          is BookingOrder.Booked -> {
            // Only the first appointment item of the order is added to the calendar.
            val firstApptItem = state.order.apptItems.first()
            state.withEffect(BookingThankYou.Effects.AddAppointmentToCalendar(firstApptItem, state.order.shop))
          }
          is BookingOrder.WaitingList -> {
            // Waiting-list orders are logged and produce no effect.
            Timber.e("WaitingList appointment can not be added to the calendar")
            state.noEffect()
          }
        }
      }
      else -> state.noEffect()
    }
  }

  private fun BookingThankYou.Msg.OnTipSelected.handleOnTipSelected(
    state: BookingThankYou.State,
  ) : Upd<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps> {
    // Tips can only be changed on a Booked order; a waiting-list order logs an assertion and
    // changes nothing.
    val bookedOrder = state.order as? BookingOrder.Booked
    if (bookedOrder == null) {
      Timber.e(AssertionException("Only BookedOrder can have lateTipping, not WL"))
      return state.noEffect()
    }
    // itemIndex picks the appointment whose barber receives the tip; every item with the same
    // barber is affected below.
    val barberId =
      bookedOrder.apptItems[this.itemIndex].barber?.id
    if (barberId == null) {
      Timber.e(AssertionException("Trying to tip an appt that has no barberId"))
      return state.noEffect()
    }
    val appts = bookedOrder.apptItems
    // Resolves the tip sent to the server. A Custom tip is used as is, a Predefined tip is
    // replaced by the barber's available entry with the same percentage, and any other value
    // becomes null, meaning no tip.
    val selectedTip = if (tip is Tip.Custom) {
      tip
    } else if (tip is Tip.Predefined) {
      val barberPredefinedTips = bookedOrder.barberAvailableTips?.get(barberId)
      if (barberPredefinedTips == null) {
        Timber.e(AssertionException("Expected barberPredefinedTips to be not null"))
        return state.noEffect()
      }
      // Matches by percentage only, and casts each entry to Predefined. For example, a 20% choice
      // picks the barber's 20% entry and its stored amount.
      val predefinedTip = barberPredefinedTips.firstOrNull { (it as Tip.Predefined).percentage == tip.percentage }
      if (predefinedTip == null) {
        Timber.e(
          AssertionException("Could not find tip ${tip.percentage} for barber $barberId in $barberPredefinedTips")
        )
        return state.noEffect()
      }
      predefinedTip
    } else {
      null
    }
    // Rewrites only the items of the same barber. With items [A(b1), B(b1), C(b2)] and a custom
    // tip at index 0, A gets the custom tip, B's tip is cleared, and C is untouched.
    val newItems = appts.mapIndexed { index, item ->
      if (item.barber?.id != barberId) return@mapIndexed item
      val tipInfo = item.tipInfo
      when {
        tip is Tip.Custom &&
          index != this.itemIndex -> {
          // We select only one item to add a custom tip. Others removes a tip, if any.
          item.withTipInfo(
            tipInfo.copy(
              customTip = null,
              selectedTip = null,
            )
          )
        }
        tip is Tip.Custom &&
          index == this.itemIndex -> {
          item.withTipInfo(
            tipInfo.copy(
              customTip = tip,
              selectedTip = tip,
            )
          )
        }
        // Predefined or none: every item of this barber drops its custom tip. The chosen
        // percentage keeps the item's previous selected amount, or zero in the shop currency; a
        // null tip clears the selection.
        tip is Tip.Predefined
          || tip == null -> {
          val selectedPredefinedTip = tip as Tip.Predefined?
          item.withTipInfo(
            tipInfo.copy(
              customTip = null,
              selectedTip = selectedPredefinedTip?.copy(
                amount = tipInfo.selectedTip?.amount ?: Money(bookedOrder.shop.currency, 0L)
              )
            )
          )
        }
        else -> {
          // This return leaves handleOnTipSelected itself, because mapIndexed is inline, so all
          // item changes are discarded.
          Timber.e(AssertionException("Expected selectedTip to be Predefined tip or None for this case"))
          return state.noEffect()
        }
      }
    }
    // Stores the edited order right away and marks loading. UpdateTips receives the order as it
    // was before these edits, plus the resolved tip and the barber id.
    return state.copy(
      order = bookedOrder.copy(
        apptItems = newItems,
      ),
      isLoading = true,
      topRightAction = BookingThankYou.State.TopRightAction.Loading,
    ).withEffect(
      BookingThankYou.Effects.UpdateTips(
        orderId = bookedOrder.saleOrderId!!,
        selectedTip = selectedTip,
        barberId = barberId,
        order = bookedOrder,
      )
    )
  }

  /**
   * Each StartEnterAnimation stores a new Event, so the view sees a new value and runs the
   * animation again; no effect is produced.
   */
  private fun handleInput(
    input: BookingThankYou.Input,
    state: BookingThankYou.State
  ): Upd<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps> = when (input) {
    is BookingThankYou.Input.StartEnterAnimation ->
      state.copy(runEnterAnimation = Event(ParcelableUnit)).noEffect()
  }
}
