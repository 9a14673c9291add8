/*
 * Flips exactly one notification flag. Given the toggle message and a snapshot of the settings, it
 * returns a copy in which that one kind-and-channel boolean is negated and every other value is
 * kept. The when is an expression over the sealed NotificationToggled, so it must be exhaustive:
 * adding a new toggle object will not compile until a branch for it exists here.
 */
package com.privovik.squire.screens.profile_flow.edit_notifications

import com.privovik.squire.data.features.users.NotificationSettings

/**
 * Built once per toggle from the current settings, and usable anywhere a settings-to-settings
 * updater function is expected.
 */
class ToggleNewState(
    private val toggled: EditNotifications.Msg.NotificationToggled,
    private val settingsBefore: NotificationSettings,
) : (NotificationSettings) -> NotificationSettings {
  // The argument is ignored; the result is built from the settings captured at construction.
  override fun invoke(state: NotificationSettings): NotificationSettings =
  when(toggled) {
    // Example: confirmation email true and phone false gives a result with email false and phone
    // false, while the cancel and reschedule groups keep their values.
    EditNotifications.Msg.NotificationToggled.ToggleConfirmEmail ->
      settingsBefore.copy(
        confirmation = settingsBefore.confirmation.copy(
          email = !settingsBefore.confirmation.email
        )
      )
    EditNotifications.Msg.NotificationToggled.ToggleConfirmPhone ->
      settingsBefore.copy(
        confirmation = settingsBefore.confirmation.copy(
          phone = !settingsBefore.confirmation.phone
        )
      )
    EditNotifications.Msg.NotificationToggled.ToggleConfirmPush ->
      settingsBefore.copy(
        confirmation = settingsBefore.confirmation.copy(
          push = !settingsBefore.confirmation.push
        )
      )
    // Only the cancel group is rebuilt. Applying the same toggle again to the result restores the
    // original value.
    EditNotifications.Msg.NotificationToggled.ToggleCancelEmail ->
      settingsBefore.copy(
        cancel = settingsBefore.cancel.copy(
          email = !settingsBefore.cancel.email
        )
      )
    EditNotifications.Msg.NotificationToggled.ToggleCancelPhone ->
      settingsBefore.copy(
        cancel = settingsBefore.cancel.copy(
          phone = !settingsBefore.cancel.phone
        )
      )
    EditNotifications.Msg.NotificationToggled.ToggleCancelPush ->
      settingsBefore.copy(
        cancel = settingsBefore.cancel.copy(
          push = !settingsBefore.cancel.push
        )
      )
    // Each branch negates one flag without any checks, so switching off the last enabled
    // reschedule channel makes allChannelsEnabled false for the result.
    EditNotifications.Msg.NotificationToggled.ToggleRescheduleEmail ->
      settingsBefore.copy(
        reschedule = settingsBefore.reschedule.copy(
          email = !settingsBefore.reschedule.email
        )
      )
    EditNotifications.Msg.NotificationToggled.ToggleReschedulePhone ->
      settingsBefore.copy(
        reschedule = settingsBefore.reschedule.copy(
          phone = !settingsBefore.reschedule.phone
        )
      )
    EditNotifications.Msg.NotificationToggled.ToggleReschedulePush ->
      settingsBefore.copy(
        reschedule = settingsBefore.reschedule.copy(
          push = !settingsBefore.reschedule.push
        )
      )
  }
}
