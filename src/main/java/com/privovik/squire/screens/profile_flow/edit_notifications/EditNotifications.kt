/*
 * Defines the contract of an MVU screen for editing notification settings: injected dependencies,
 * a parcelable state, the messages the screen handles, and the effects that do the I/O. The load
 * effect reads settings from the users repository and the save effect writes them through the
 * customer repository for the current customer. Each effect answers with one message that carries
 * a Try, so failures arrive as data rather than as thrown exceptions.
 */
package com.privovik.squire.screens.profile_flow.edit_notifications

import android.os.Parcelable
import com.privovik.alerts.AlertShower
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.users.NotificationSettings
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator

object EditNotifications {

  /**
   * Injected bundle passed as deps to every effect; the selector objects in this package read
   * alertShowerInputs and errorDelegate from it.
   */
  class Dependencies @Inject constructor(
      val currentCustomerRepository: CurrentCustomerV3Repository,
      val customerRepository: CustomersRepository,
      val usersRepository: UsersRepository,
      router: Navigator,
      val alertShowerInputs: AlertShower.Inputs,
      val errorDelegate: ErrorDelegate,
  )

  /**
   * Parcelable so the screen can be restored; dismissScreen wraps ParcelableUnit so that even the
   * event field stays parcelable.
   */
  @Parcelize
  data class State(
      val notificationSettings: NotificationSettings?,
      val isLoading: Boolean,
      val dismissScreen: Event<ParcelableUnit>?,
  ) : Parcelable

  sealed class Msg {
    /**
     * Nine objects, one for each kind (cancel, confirm, reschedule) and each channel (email,
     * phone, push); ToggleNewState maps each one to the single flag it flips.
     */
    sealed class NotificationToggled : Msg() {
      data object ToggleCancelEmail : NotificationToggled()

      data object ToggleCancelPhone : NotificationToggled()

      data object ToggleCancelPush : NotificationToggled()

      data object ToggleConfirmEmail : NotificationToggled()

      data object ToggleConfirmPhone : NotificationToggled()

      data object ToggleConfirmPush : NotificationToggled()

      data object ToggleRescheduleEmail : NotificationToggled()

      data object ToggleReschedulePhone : NotificationToggled()

      data object ToggleReschedulePush : NotificationToggled()
    }

    data object Save : Msg()

    data object LoadCurrentSettings : Msg()

    data class SettingsLoaded(val notificationSettings: Try<NotificationSettings>) : Msg()

    data class SettingsSaved(val result: Try<Unit>) : Msg()
  }

  object Logic

  object Effects {
    /**
     * Looks up the current customer id first; when there is none, it answers with a failed
     * SettingsSaved and never calls the repository.
     */
    data class SaveSettings(val settings: NotificationSettings) : Effekt<Dependencies, Msg> by
      Effekt.single({ deps ->
        val customerId = deps.currentCustomerRepository.currentCustomer()?.id
          ?: return@single Msg.SettingsSaved(Try.Failure(IllegalStateException("Customer id is null")))
        /**
         * Whatever Try the repository returns is passed on unchanged inside SettingsSaved.
         */
        val result =
          deps.customerRepository.updateNotificationSettings(customerId, settings)
        Msg.SettingsSaved(result)
      })

    /**
     * An object rather than a data class because loading needs no input.
     */
    object LoadSettings : Effekt<Dependencies, Msg> by
      Effekt.single({ deps ->
        Msg.SettingsLoaded(deps.usersRepository.getNotificationSettings())
      })
  }

  // True when every notification kind has at least one channel switched on.
  val NotificationSettings.allChannelsEnabled: Boolean
    get() =
      (cancel.email ||
          cancel.phone ||
          cancel.push) &&
          (confirmation.email ||
              confirmation.phone ||
              confirmation.push) &&
          (reschedule.email ||
              reschedule.phone ||
              reschedule.push)
}
