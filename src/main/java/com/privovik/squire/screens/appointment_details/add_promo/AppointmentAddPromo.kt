/*
 * Defines the promo sheet's parcelable state, its messages, its single output and the effects it
 * can run. ApplyPromoCode sends the booking id and the typed code to the repository and returns
 * the outcome as AppointmentUpdatePromoCodedResult. NotifyParent hands an Output such as
 * PromoApplied to the ParentListener bound in the screen's scope.
 */
package com.privovik.squire.screens.appointment_details.add_promo

import android.os.Parcelable
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.screens.appointment_details.add_promo.data.AppointmentAddPromoArgs
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/** The sheet where a promo code is typed and applied to a booked order. */
object AppointmentAddPromo {

    /**
     * Because the state is Parcelable, all of it, including the content phase and the args, can be
     * saved and restored with the screen; promoCode and event start null.
     */
    @Parcelize
    data class State(
        val appointmentAddPromoArgs: AppointmentAddPromoArgs,
        val contentState: ContentState,
        val promoCode: String? = null,
        val event: Event<ParcelableUnit>? = null,
    ) : Parcelable {
        sealed class ContentState : Parcelable {
            @Parcelize
            object Idle : ContentState()

            @Parcelize
            object Loading : ContentState()

            @Parcelize
            object Success : ContentState()

            @Parcelize
            data class Error(val message: Text) : ContentState()
        }
    }

    sealed class Msg {
        object ApplyClicked : Msg()
        data class PromoCodeUpdated(val code: String) : Msg()
        data class AppointmentUpdatePromoCodedResult(val result: Try<Unit>) : Msg()
    }

    sealed class Output {
        object PromoApplied : Output()
    }

    interface ParentListener {
        fun onAddPromoOutput(output: Output)
    }

    class Deps @Inject constructor(
        val args: AppointmentAddPromoArgs,
        val appointmentsRepository: AppointmentsRepository,
        val parentListener: ParentListener,
    )

    object Effects {
        /**
         * The repository's Try<Unit> is wrapped unchanged, success or failure alike, for the
         * update to act on.
         */
        data class ApplyPromoCode(val appointmentId: String, val promoCode: String) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.AppointmentUpdatePromoCodedResult(deps.appointmentsRepository.salesOrderApplyPromoCode(appointmentId, promoCode))
        })

        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.builder().idle({ deps: Deps ->
            deps.parentListener.onAddPromoOutput(output)
        })
    }
}
