/*
 * Runs the details screen for one search hit: LoadBarberInfo takes the professional and shop ids
 * from the screen args, asks PersonalBarberAppHelper for the full personal app config, and sends
 * the outcome back as OnBarberInfoLoaded. State holds a loading flag and the loaded config (the
 * field named shop), and it can be saved as a Parcelable. When the parent must act, NotifyParent
 * passes an Output such as ConnectToProfessional to the ParentListener held in Deps.
 */
package com.privovik.squire.screens.home.personalapp.search.details

import android.os.Parcelable
import android.os.SystemClock
import com.privovik.alerts.AlertShower
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.home.personalapp.PersonalBarberAppHelper
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig
import com.privovik.squire.screens.home.personalapp.search.details.data.SearchProfessionalDetailsArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * Details of a professional found by the search: loads the professional's personal app config and
 * offers to connect to them.
 */
object SearchProfessionalDetails {

    sealed interface Msg {
        sealed class UserActionMsg : CanBeThrottledByTimestampMsg(), Msg
        /**
         * createdAt defaults to SystemClock.elapsedRealtime() when the message is built, which is
         * milliseconds since boot and unaffected by wall-clock changes. Because it is part of data
         * class equality, two clicks are equal only if they carry the same millisecond.
         */
        data class OnBackClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserActionMsg()
        data class OnConnectClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserActionMsg()

        /**
         * The Try carries either the loaded full config or the failure from loading it, so the
         * reducer handles both from this one message.
         */
        data class OnBarberInfoLoaded(val result: Try<PersonalAppConfig.FullPersonalAppConfig>) : Msg
    }

    sealed class Output {
        data class ConnectToProfessional(val config: PersonalAppConfig.FullPersonalAppConfig) : Output()
    }

    @Parcelize
    data class State(
        val isLoading: Boolean,
        val shop: PersonalAppConfig.FullPersonalAppConfig?,
    ) : Parcelable

    interface ParentListener {
        fun onOutput(output: Output)
    }

    class Deps @Inject constructor(
        val args: SearchProfessionalDetailsArgs,
        val navigator: Navigator,
        val parentListener: ParentListener,
        val barbersRepository: BarbersRepository,
        val shopsRepository: ShopsRepository,
        val alertShowerInputs: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
    )

    class Effects {
        /**
         * The helper call finishes before flowOf is built, so the flow emits exactly one
         * OnBarberInfoLoaded holding the finished result.
         */
        object LoadBarberInfo : Effekt<Deps, Msg> by Effekt({ _, deps ->
            val professional = deps.args.barberFromSearch
            flowOf(
                Msg.OnBarberInfoLoaded(
                    PersonalBarberAppHelper.loadPersonalAppConfig(
                        deps.barbersRepository, deps.shopsRepository, professional.professionalId, professional.shopId
                    )
                )
            )
        })

        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.parentListener.onOutput(output)
            // Returning null means this effect sends no message back after notifying the parent.
            null
        })
    }
}
