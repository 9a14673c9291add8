/*
 * Models the disabled-account screen in MVU form. State holds the customer and a closeScreen flag.
 * update maps the Restore and Cancel messages to one CloseScreen effect, and that effect uses the
 * Deps router to leave the flow. A restore request also opens a support email before leaving. The
 * closeScreen flag is set together with the effect, so later messages cannot start a second exit.
 */
package com.privovik.squire.screens.account.disabled

import android.os.Parcelable
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.screens.SupportEmailIntent
import com.privovik.squire.data.features.customers.DisabledCustomer
import com.privovik.squire.utils.mvu.FlowNavigation
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator
import com.github.terrakok.cicerone.androidx.ActivityScreen

object AccountDisabled {

    class Deps @Inject constructor(
        val disabledCustomer: DisabledCustomer,
        @FlowNavigation val router: Navigator,
    )

    @Parcelize
    data class State(
        val disabledCustomer: DisabledCustomer,
        val closeScreen: Boolean,
    ) : Parcelable

    sealed class Msg {
        object RestoreAccount : Msg()
        object CloseScreen : Msg()
    }

    class Effects {
        data class CloseScreen(val openRestoreScreen: Boolean) :
            Effekt<Deps, Msg> by Effekt.idle({ deps ->
                if (openRestoreScreen) {
                    // Only the restore path opens the support email screen, with a subject built
                    // from the customer's email.
                    deps.router.navigateTo(
                        ActivityScreen(
                            intentCreator = SupportEmailIntent(
                                "Restore Account: ${deps.disabledCustomer.customer.email}",
                                null,
                            )
                        ),
                    )
                }
                /**
                 * Runs in both paths, after any navigateTo call.
                 */
                deps.router.exit()
            })
    }

    // Only the first message closes the screen; later ones leave the state as it is.
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.CloseScreen -> if (state.closeScreen) {
            create(state, emptySet())
        } else {
            // Example: Restore sets closeScreen to true along with its effect, so a Cancel tapped
            // right after lands in the branch above and adds no effect.
            withEffect(state.copy(closeScreen = true), Effects.CloseScreen(false))
        }
        is Msg.RestoreAccount -> if (state.closeScreen) {
            create(state, emptySet())
        } else {
            withEffect(state.copy(closeScreen = true), Effects.CloseScreen(true))
        }
    }
}
