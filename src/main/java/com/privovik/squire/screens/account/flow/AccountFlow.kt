/*
 * Declares the account flow's building blocks. Its state is a stateless Parcelable object. Its
 * messages carry outputs from the take-photo and account-deletion child flows. Its injected deps
 * supply navigation, alerts and the account-details inputs. One effect forwards an input to the
 * account-details screen by emitting it on those shared inputs.
 */
package com.privovik.squire.screens.account.flow

import android.os.Parcelable
import com.privovik.alerts.AlertShower
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow
import com.privovik.squire.screens.account.details.AccountDetails
import com.privovik.take_photo.TakePhotoFlow
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator

object AccountFlow {
  // state
  @Parcelize
  data object State : Parcelable

  // message
  sealed class Msg {
    data class TakePhotoFlowOutput(val output: TakePhotoFlow.Output) : Msg()
    data class AccountDeletionFlowOutput(val output: AccountDeletionFlow.Output) : Msg()
  }

  // deps
  class Deps @Inject constructor(
    val router: Navigator,
    errorDelegate: ErrorDelegate,

    val alertShowerInputs: AlertShower.Inputs,
    val accountDetailsInputs: AccountDetails.Inputs
  )

  /**
   * All four router selectors resolve to the same Navigator, so the flow, its initial step and
   * both child flows navigate through one router.
   */
  val RouterSelector: (Deps) -> Navigator = Deps::router
  val TakePhotoRouterSelector: (Deps) -> Navigator = Deps::router
  val DeletionRouterSelector: (Deps) -> Navigator = Deps::router
  val InitRouterSelector: (Deps) -> Navigator = Deps::router
  val TakePhotoAlertInputsSelector: (Deps) -> AlertShower.Inputs = Deps::alertShowerInputs

  // effects
  class Effects {
    /**
     * The effect emits the carried input on the shared accountDetailsInputs event stream.
     */
    data class SendAccountDetailsInput(val input: AccountDetails.Input) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
      deps.accountDetailsInputs.events.emit(input)
    })
  }
}
