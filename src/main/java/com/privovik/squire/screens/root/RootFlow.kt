package com.privovik.squire.screens.root

import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.splash.SplashInput
import com.privovik.squire.screens.splash.SplashInputs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class RootFlow {

    data class Deps(
        val authManager: AuthManager,
        val errors: Errors,
        val splashInputs: SplashInputs,
        val homeMainFlowInputs: HomeMainFlow.Inputs,
    )

    data class Errors(
        val repository: ErrorsRepository,
    )

    sealed class Msg {
        data class AuthStateChanged(val authState: AuthState) : Msg()

        sealed class HttpError : Msg() {
            object AuthHttp401Error : HttpError()
        }
    }

    // Each effect runs against the flow's dependencies; subscriptions return a flow of messages.
    sealed class Effects(val run: suspend CoroutineScope.(Deps) -> Any?) {

        /**
         * The map is lazy, so auth state is only observed once the caller collects the returned
         * flow; running this effect alone subscribes to nothing.
         */
        object SubscribeToAuthState : Effects({ deps ->
            deps.authManager.authStateFlow.map { authState ->
                Msg.AuthStateChanged(authState)
            }
        })

        object SubscribeToAuthHttp401Errors : Effects({ deps ->
            deps.errors.repository.authHttp401Errors.map {
                // The error's payload is dropped, so every 401 maps to the same singleton message
                // and repeated errors look identical.
                Msg.HttpError.AuthHttp401Error
            }
        })

        /**
         * The input is captured by the lambda, so each run of this effect emits the same input
         * again.
         */
        class SendSplashInput(input: SplashInput) : Effects({ deps ->
            deps.splashInputs.inputs.emit(input)
        })

        class SendAuthManagerUpdateReservationCode(reservationCode: String) : Effects({ deps ->
            deps.authManager.updateReservationCode(reservationCode)
        })

        object SendAuthManagerSignOut : Effects({ deps ->
            deps.authManager.signOut()
        })

        object SendAuthManagerSignOutLocally : Effects({ deps ->
            deps.authManager.signOutLocally()
        })

        class SendHomeMainFlowInput(input: HomeMainFlow.Input) : Effects({ deps ->
            deps.homeMainFlowInputs.inputs.emit(input)
        })
    }

}
