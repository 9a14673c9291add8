/*
 * Toothpick module for the confirm flow's scope: it binds the args, routes the five child listener
 * types to the flow fragment, and binds one instance each of the input and output holders that the
 * flow and its children share.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm

import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.CardEntry
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirm
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmArgs
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode
import com.privovik.squire.screens.otp.OtpFlow
import javax.inject.Provider
import toothpick.config.Module

/** The flow's args, its view model as the children's parent listener, and the children's inputs. */
@Suppress("UNCHECKED_CAST")
internal class BookingConfirmFlowModule(fragment: BookingConfirmFlowFragment) : Module() {
    init {
        // Reads fragment.args as soon as the module is built, so the arguments must already be
        // set.
        bind(BookingConfirmArgs::class.java).toInstance(fragment.args)
        // Bound to a provider rather than an instance, so Toothpick asks for the listener only
        // when a child's deps are built; the unchecked casts hold because the flow's view model
        // implements all five listener interfaces.
        bind(BookingConfirm.ParentListener::class.java).toProviderInstance(ConfirmFlowFragmentProvider(fragment, 0) as Provider<BookingConfirm.ParentListener>)
        bind(CardEntry.ParentListener::class.java).toProviderInstance(ConfirmFlowFragmentProvider(fragment, 1) as Provider<CardEntry.ParentListener>)
        bind(EditPaymentMethod.ParentListener::class.java).toProviderInstance(ConfirmFlowFragmentProvider(fragment, 2) as Provider<EditPaymentMethod.ParentListener>)
        bind(EditYourInfo.ParentListener::class.java).toProviderInstance(ConfirmFlowFragmentProvider(fragment, 3) as Provider<EditYourInfo.ParentListener>)
        bind(OtpFlow.ParentListener::class.java).toProviderInstance(ConfirmFlowFragmentProvider(fragment, 4) as Provider<OtpFlow.ParentListener>)
        // One instance per module: the flow's SendConfirmInput emits into the same flow the
        // confirm sheet collects, and a second instance would leave the two unconnected.
        bind(BookingConfirm.Inputs::class.java).toInstance(BookingConfirm.Inputs())
        // Shared in the same way, so OTP results sent by the flow reach the your info sheet.
        bind(EditYourInfo.Inputs::class.java).toInstance(EditYourInfo.Inputs())
        // The promo code sheet's input and output holders, one of each per confirm flow scope.
        bind(BookingPromoCode.Inputs::class.java).toInstance(BookingPromoCode.Inputs())
        bind(BookingPromoCode.Outputs::class.java).toInstance(BookingPromoCode.Outputs())
    }
}
