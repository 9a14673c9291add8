package com.privovik.squire.screens.root

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

class RootFlow {
    companion object {

        // Each of these hands the booking deps on to a child flow.
        private val BookAtShop = { deps: Deps ->
            deps.booking
        }

        /**
         * These lambdas share a body, so one child's deps can change by editing only its entry.
         */
        private val BookAtShopAndBarber = { deps: Deps ->
            deps.booking
        }

        private val GetSignInFlowWithPhoneForCustomerEffect = { deps: Deps ->
            deps.booking
        }

        private val AppointmentDetailsDeps1 = { deps: Deps ->
            deps.booking
        }

        private val AppointmentDetailsDeps2 = { deps: Deps ->
            deps.booking
        }

        private val AppointmentDetailsDeps3 = { deps: Deps ->
            deps.booking
        }

        private val AppointmentList = { deps: Deps ->
            deps.booking
        }

        private val AppointmentLookup = { deps: Deps ->
            deps.booking
        }

        private val AuthFlow = { deps: Deps ->
            deps.booking
        }

        private fun subscribeToSplashOutputs(
            deps: Deps,
        ): Flow<Msg> {
            // Each splash output becomes exactly one message, in order; nothing is filtered or
            // dropped.
            return deps.splashOutputs.map {
                Msg.ChildOutput.SplashScreenOutput(it)
            }
        }

        private fun subscribeToInputs(
            deps: Deps,
        ): Flow<Msg> {
            return deps.inputs.map {
                Msg.InputReceived(input = it)
            }
        }

        private fun subscribeToMaintenanceHttp503Errors(
            deps: Deps,
        ): Flow<Msg> {
            // The repository stream is Rx, so asFlow bridges it to a Flow; the Rx subscription
            // lasts only while the Flow is collected.
            return deps.repositories.maintenanceHttp503Errors.asFlow().map {
                Msg.HttpError.MaintenanceHttp503Error(it)
            }
        }
    }
}
