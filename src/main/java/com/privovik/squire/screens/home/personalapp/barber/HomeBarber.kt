/*
 * Declares the contract of the personal app's barber home screen: its messages, the input from the
 * parent, the outputs to the parent, the parcelable state and the effects. The parent pushes Input
 * values into Inputs, SubscribeToInputs turns each into InputReceived, and the screen answers
 * through NotifyParent, which calls ParentListener.onOutput directly. LoadStartUpConfig loads the
 * barber and shop config and emits it as a single StartUpConfigLoaded message wrapped in Try.
 * DisconnectFromBarber removes the stored barber key from the personal app's shared preferences.
 */
package com.privovik.squire.screens.home.personalapp.barber

import android.os.Parcelable
import android.os.SystemClock
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.repositories.CurrentPersonalAppRepository
import com.privovik.squire.screens.home.personalapp.PersonalBarberAppHelper
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Home of the personal (single barber) app: the barber's page with the customer's bookings.
 */
object HomeBarber {

    /**
     * The two click messages stamp createdAt with elapsedRealtime when they are built, because
     * CanBeThrottledByTimestampMsg expects a createdAt.
     */
    sealed interface Msg {
        sealed class UserAction : CanBeThrottledByTimestampMsg(), Msg
        data class BookNewAppointmentClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class MoreAppointmentsClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class AppointmentClicked(val booking: CustomerBookingSummary.CustomerBooking) : UserAction()

        data class InputReceived(val input: Input) : Msg
        data class StartUpConfigLoaded(val startUpConfig: Try<PersonalAppConfig.FullPersonalAppConfig>) : Msg
        data class CanShowUpActions(val showUpActions: Boolean) : Msg
    }

    /**
     * LoadBarberInfo is the one input declared for the parent to send.
     */
    sealed class Input {
        object LoadBarberInfo : Input()
    }

    sealed class Output {
        data class BookShopAndBarber(val shop: Shop, val barber: Barber) : Output()
        data class ViewAppointments(val summary: CustomerBookingSummary?) : Output()
        data class OpenBookingInfo(val booking: CustomerBookingSummary.CustomerBooking) : Output()
        object BarberWasDisconnected : Output()
        data class LoadFailed(val throwable: Throwable) : Output()
        object LoadedBarberInfo : Output()
        data class CanShowUpActions(val showUpActions: Boolean) : Output()
    }

    /**
     * The summary is written through HomeAppointmentsSummaryParceler instead of the default
     * parceling; barberId and shopId are not stored separately but read through config.
     */
    @Parcelize
    data class State(
        val config: PersonalAppConfig,
        val summary: @WriteWith<HomeAppointmentsSummaryParceler> CustomerBookingSummary?,
        val processing: Boolean = false,
    ) : Parcelable {
        val barberId: String get() = config.barberId
        val shopId: String get() = config.shopId
    }

    object HomeAppointmentsSummaryParceler :
        com.privovik.common.utils.TransientParceler<CustomerBookingSummary?>(null)

    interface ParentListener {
        fun onOutput(output: Output)
    }

    /**
     * With one buffer slot and DROP_OLDEST, emitting never suspends. While a collector is slow, a
     * newer input replaces the one waiting in the buffer, so two quick LoadBarberInfo sends can
     * leave only one to be handled.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * HomeBarber$Deps__Factory builds these dependencies from the screen's scope.
     */
    class Deps @Inject constructor(
        val args: HomeBarberArgs,
        val inputs: Inputs,
        val parentListener: ParentListener,
        val currentPersonalAppRepository: CurrentPersonalAppRepository,
        val barbersRepository: BarbersRepository,
        val shopsRepository: ShopsRepository,
        val analytics: AnalyticsService,
    )

    class Effects {
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.inputs.map { Msg.InputReceived(it) }
        })

        /**
         * Because this is a data class, two requests with the same barberId and shopId are equal
         * effects.
         */
        data class LoadStartUpConfig(val barberId: String, val shopId: String) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            flowOf(
                Msg.StartUpConfigLoaded(
                    PersonalBarberAppHelper.loadPersonalAppConfig(deps.barbersRepository, deps.shopsRepository, barberId, shopId)
                )
            )
        })

        /**
         * The key is removed with apply, which writes asynchronously. The effect returns no
         * message, so update gets no confirmation that the key was removed.
         */
        object DisconnectFromBarber : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.currentPersonalAppRepository.sharedPreferences.edit().remove("SHARED_PREFS_BARBER_APP_KEY").apply()
            null
        })

        /**
         * Returns null, so notifying the parent sends no message back into update.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.parentListener.onOutput(output)
            null
        })
    }
}
