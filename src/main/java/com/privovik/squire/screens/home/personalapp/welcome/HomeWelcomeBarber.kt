/*
 * Runs the personal app welcome screen: CheckBarberInfoInClipboard reads a deep link from the
 * clipboard and reports it as ClipboardCheckResult. The reducer can then move State between
 * Loading, ReadyToConnect with a full config, and BarberNotFound. NotifyParent passes Output
 * values, such as Loaded or ConnectToMyBarber, to the ParentListener in Deps.
 */
package com.privovik.squire.screens.home.personalapp.welcome

import android.os.Parcelable
import android.os.SystemClock
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.screens.home.personalapp.PersonalBarberAppHelper
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig
import com.privovik.squire.utils.deeplink.DeepLinkHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * Welcome screen of the personal app: looks for a barber link copied to the clipboard and offers
 * to connect to that barber.
 */
object HomeWelcomeBarber {

    sealed interface Msg {
        object ScreenResumed : Msg
        /**
         * The config in a successful result may be simple (ids only) or full, depending on how the
         * check was started.
         */
        data class ClipboardCheckResult(val result: Try<PersonalAppConfig>) : Msg
        /**
         * createdAt is taken from elapsedRealtime at construction and is part of equality, so
         * repeated taps give distinct messages.
         */
        data class ConnectToMyBarber(override val createdAt: Long = SystemClock.elapsedRealtime()) :
            CanBeThrottledByTimestampMsg(), Msg
    }

    sealed class Output {
        object Loaded : Output()
        data class ConnectToMyBarber(val config: PersonalAppConfig.FullPersonalAppConfig) : Output()
    }

    @Parcelize
    data class State(val connectionState: ConnectionState) : Parcelable {
        /**
         * Only ReadyToConnect carries data, and it always holds a full config, never a simple one.
         */
        sealed class ConnectionState : Parcelable {
            @Parcelize
            object Loading : ConnectionState()

            @Parcelize
            data class ReadyToConnect(val config: PersonalAppConfig.FullPersonalAppConfig) : ConnectionState()

            @Parcelize
            object BarberNotFound : ConnectionState()
        }
    }

    interface ParentListener {
        fun onOutput(output: Output)
    }

    class Deps @Inject constructor(
        val router: Navigator,
        val parentListener: ParentListener,
        val deepLinkHelper: DeepLinkHelper,
        val barbersRepository: BarbersRepository,
        val shopsRepository: ShopsRepository,
        val analytics: AnalyticsService,
    )

    class Effects {
        /**
         * A barber link found in the clipboard is loaded into a full config; no link is a failure.
         */
        data class CheckBarberInfoInClipboard(val loadFullConfig: Boolean) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            val link = deps.deepLinkHelper.readClipboardDeepLink()
            /**
             * Example: a link is present and loadFullConfig is false. The result is
             * Success(SimplePersonalAppConfig(barberId, shopId)) with no repository call. A
             * missing link always gives a Failure, whatever the flag.
             */
            val result: Try<PersonalAppConfig> = when {
                link == null -> Try.Failure(IllegalStateException("No barber info in clipboard"))
                loadFullConfig -> PersonalBarberAppHelper.loadPersonalAppConfig(
                    deps.barbersRepository, deps.shopsRepository, link.barberId, link.shopId
                )
                else -> Try.Success(PersonalAppConfig.SimplePersonalAppConfig(link.barberId, link.shopId))
            }
            /**
             * Emits exactly one result message per check.
             */
            flowOf(Msg.ClipboardCheckResult(result))
        })

        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.parentListener.onOutput(output)
            // Null means no message follows the notification.
            null
        })
    }
}
