/*
 * The payment method picker's contract: its dependencies, its parcelable state with the listed
 * methods and the selected id, the taps and dismissal it reacts to, and the three outputs it hands
 * to its parent. The confirm flow's view model receives those outputs and forwards them to the
 * confirm sheet.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method

import android.os.Parcelable
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.data.EditPaymentMethodArgs
import kotlinx.parcelize.Parcelize
import sh.Navigator

/**
 * The sheet listing the customer's payment methods: one is picked (or a card chosen for editing,
 * or "add a card"), and the choice is handed to the confirm screen when the sheet goes.
 */
object EditPaymentMethod {

    class Deps(
        val args: EditPaymentMethodArgs,
        val navigator: Navigator,
        val parentListener: ParentListener,
    )

    /**
     * Implemented by the confirm flow's view model through its onOutput overload.
     */
    interface ParentListener {
        fun onOutput(output: Output)
    }

    sealed class Output {
        /**
         * The payment method picked from the list.
         */
        data class SelectedPaymentMethod(val paymentMethod: PaymentMethod) : Output()
        /**
         * A stored card was chosen for editing rather than picked.
         */
        data class EditStripeCard(val stripeCard: PaymentMethod.StripeCard) : Output()
        /**
         * The user asked to add a card.
         */
        data object CreateNewCreditCard : Output()
    }

    /**
     * A null selectedPaymentMethodId means no method is marked as chosen; event holds a one-shot
     * signal.
     */
    @Parcelize
    data class State(
        val paymentMethods: List<PaymentMethod>,
        val selectedPaymentMethodId: String?,
        val isSignedOut: Boolean,
        val currentStripeCard: PaymentMethod.StripeCard? = null,
        val event: Event<ParcelableUnit>? = null,
    ) : Parcelable

    sealed class Msg {
        /**
         * Carries the id of the tapped method.
         */
        data class OnItemSelected(val id: String) : Msg()
        data class OnEditStripeCard(val id: String) : Msg()
        /**
         * Sent when the sheet goes away.
         */
        data object OnScreenDismissed : Msg()
    }

    object Effects {
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.notifyParent(output)
        })
    }
}
