/*
 * A bottom sheet that lists payment methods and lets the user pick one, edit a Stripe card or add
 * a card. The arguments passed to newInstance are read back through a property delegate and bound
 * into a dependency module, so the view model's scope can receive them. onViewCreated wires list
 * clicks and the close button to messages for the view model. render rebuilds the whole list from
 * each new state, and it dismisses the sheet when the state carries an unhandled event. The enter
 * transition is postponed in onCreateView and released once the list lays out.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingProperty
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBottomSheetListBinding
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.data.EditPaymentMethodArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.BookingConfirmPaymentMethodListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.bookingConfirmPaymentMethodDelegate
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

class EditPaymentMethodFragment :
  BottomSheetFragment<EditPaymentMethod.State, EditPaymentMethod.Msg, EditPaymentMethod.Deps>(
    R.layout.fragment_bottom_sheet_list,
  ) {

  /**
   * Built on first access only. ViewModelProvider hands back the instance kept in this fragment's
   * store, so the same view model survives view recreation.
   */
  override val viewModel: EditPaymentMethodViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this))[EditPaymentMethodViewModel::class.java]
  }

  /**
   * The getter builds a new array on every read and reads editPaymentMethodArgs, so the fragment's
   * arguments must already be set, as newInstance does.
   */
  override val modules: Array<Module> get() = arrayOf<Module>() +
    Module().apply {
      bind(EditPaymentMethodArgs::class.java).toInstance(editPaymentMethodArgs)
    }

  override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
    super.initBehavior(behavior, container)
    // The scrim's look comes from the container's theme, replacing whatever the base behaviour set
    // up.
    behavior.scrimInfo = ScrimInfo.createThemed(container.context)
  }

  private val binding by viewBindingProperty { FragmentBottomSheetListBinding.bind(it.requireView()) }
  /**
   * newInstance stores the arguments under the key "editPaymentMethodArgs", the same text as this
   * property's name.
   */
  internal val editPaymentMethodArgs: EditPaymentMethodArgs by FragmentArgumentDelegate()

  override fun applyInsetsToViews() {
    applyDefaultBottomInsets(binding.list)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Released from the list in onViewCreated through startPostponedTransitionOnLayout.
    postponeEnterTransition()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      title.setText(R.string.edit_payment_method)

      list.run {
        startPostponedTransitionOnLayout(this)

        setDelegates(
          bookingConfirmPaymentMethodDelegate(
            onPaymentMethodClick = { dispatchMessage(EditPaymentMethod.Msg.OnItemSelected(it)) },
            onEditStripeCard = { dispatchMessage(EditPaymentMethod.Msg.OnEditStripeCard(it)) },
          ),
        )

        // Every render replaces the list items, and with no animator those updates are not
        // animated.
        itemAnimator = null
      }

      closeButton.setOnClickListener { dispatchMessage(EditPaymentMethod.Msg.OnScreenDismissed) }
    }
  }

  override fun EditPaymentMethod.State.render() {
    val state = this
    renderList(state)

    // Only a non-null result from getContentIfNotHandled leads to dismissal. The onDismiss
    // callback then reports OnScreenDismissed to the view model.
    if (state.event?.getContentIfNotHandled() != null) {
      dismiss()
      onDismiss = { dispatchMessage(EditPaymentMethod.Msg.OnScreenDismissed) }
    }
  }

  private fun renderList(state: EditPaymentMethod.State) = with(binding.list) {
    // This decides whether an add row follows the methods. For example, GooglePay and PayInPerson
    // give two rows plus the add row, while any StripeCard in the list suppresses the add row.
    val hasStripeCard = state.paymentMethods.any { it is PaymentMethod.StripeCard }
    val paymentMethods = state.paymentMethods
      .map { paymentMethod ->
        BookingConfirmPaymentMethodListItem(
          id = paymentMethod.id,
          decoration = BottomGap.GAP_1,
          icon = when (paymentMethod) {
            is PaymentMethod.GooglePay -> Image.ResImage(R.drawable.ic_google_pay_gray)
            is PaymentMethod.PayInPerson -> Image.ResImage(R.drawable.ic_pay_in_person)
            is PaymentMethod.PaymentCard -> Image.ResImage(paymentMethod.paymentCard.brand.iconResId)
            is PaymentMethod.StripeCard -> Image.ResImage(paymentMethod.stripeCardInfo.brand.iconResId)
          },
          title = when (paymentMethod) {
            is PaymentMethod.GooglePay -> Text.ResText(R.string.payment_google_pay)
            is PaymentMethod.PayInPerson -> Text.ResText(R.string.payment_pay_in_person)
            is PaymentMethod.PaymentCard -> Text.PlainText("•••• ${paymentMethod.paymentCard.last4}")
            is PaymentMethod.StripeCard -> Text.PlainText("•••• ${paymentMethod.stripeCardInfo.number.takeLast(4)}")
          },
          isSelected = state.selectedPaymentMethodId == paymentMethod.id,
          isEnabled = true,
          isEditable = paymentMethod is PaymentMethod.StripeCard,
        )
      }

    val list = ArrayList<BookingConfirmPaymentMethodListItem>().apply {
      addAll(paymentMethods)

      // add payment method
      if (!hasStripeCard) {
        // Signed-out users get a plain card row, while signed-in users get a tinted, link-styled
        // add row. Both rows share the ADD_PAYMENT_METHOD id and are never shown as selected.
        if (state.isSignedOut) {
          add(
            BookingConfirmPaymentMethodListItem(
              id = ADD_PAYMENT_METHOD,
              decoration = BottomGap.GAP_1,
              icon = Image.ResImage(R.drawable.ic_payment_card_v2),
              title = Text.ResText(R.string.credit_debit_card),
              isSelected = false,
              isEnabled = true,
            ),
          )
        } else {
          add(
            BookingConfirmPaymentMethodListItem(
              id = ADD_PAYMENT_METHOD,
              decoration = BottomGap.GAP_1,
              icon = Image.TintedImage(
                Color.ThemeColor(R.attr.squireColorLinkLabel),
                Image.ResImage(R.drawable.ic_add_card),
              ),
              title = Text.AppearanceText(
                R.style.TextAppearance_Squire_Link2,
                Text.ResText(R.string.add_payment_method),
              ),
              isSelected = false,
              isEnabled = true,
            ),
          )
        }
      }
    }

    // The full list, with methods first and any add row last, is handed over on each render.
    setItems(list)
  }

  companion object {
    private const val ADD_PAYMENT_METHOD = "ADD_PAYMENT_METHOD"

    /**
     * The arguments go into the fragment's bundle, so they are read again if the fragment is
     * recreated from its saved state.
     */
    fun newInstance(args: EditPaymentMethodArgs) = EditPaymentMethodFragment().apply {
      arguments = bundleOf("editPaymentMethodArgs" to args)
    }
  }
}
