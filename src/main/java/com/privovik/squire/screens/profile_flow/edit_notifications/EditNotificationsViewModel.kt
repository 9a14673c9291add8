/*
 * Runs the notification-settings edit screen as an update loop, where each Msg and the current
 * State produce a new State and possibly effects. Settings are fetched by a LoadSettings effect
 * whose outcome comes back as SettingsLoaded; toggles then change the held copy locally, and Save
 * sends that copy out through SaveSettings, whose outcome comes back as SettingsSaved. isLoading
 * is set whenever a load or save effect is issued and cleared when its result arrives. Toggles and
 * Save are refused while it is set or while no settings are held. A successful save sets
 * dismissScreen and shows a success alert.
 */
package com.privovik.squire.screens.profile_flow.edit_notifications

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.data.AlertType
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.screens.profile_flow.edit_notifications.EditNotifications.allChannelsEnabled
import com.privovik.squirecutzconnect.R
import timber.log.Timber as Logger
import javax.inject.Inject

/**
 * Starts with no settings and isLoading true, paired with LoadSettings, so the screen shows
 * loading until SettingsLoaded arrives.
 */
class EditNotificationsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: EditNotifications.Dependencies
) : EffektViewModel<EditNotifications.State, EditNotifications.Msg, EditNotifications.Dependencies>(
    init = withEffect(
        EditNotifications.State(notificationSettings = null, isLoading = true, null),
        EditNotifications.Effects.LoadSettings
    ),
    restore = { state ->
        if (state.notificationSettings == null) {
            // Reloads only when settings were never loaded. A restored state that already holds
            // settings keeps them, with isLoading cleared, so unsaved toggles are not overwritten.
            withEffect(
                state = state.copy(isLoading = true),
                effect = EditNotifications.Effects.LoadSettings
            )
        } else {
            // isLoading is forced false because update refuses toggles and Save while it is true,
            // and no effect is issued here that would clear it later.
            create(state.copy(isLoading = false))
        }
    },
    update = { msg, state ->
        with(state) {
            // with(state) lets the branches below read notificationSettings and isLoading of the
            // current state directly.
            when (msg) {
                is EditNotifications.Msg.LoadCurrentSettings -> {
                    // The held settings stay in place until SettingsLoaded replaces them.
                    withEffect(
                        state = state.copy(isLoading = true),
                        effect = EditNotifications.Effects.LoadSettings
                    )
                }

                is EditNotifications.Msg.SettingsLoaded -> {
                    // On success the loaded settings replace the held ones. On failure the held
                    // settings are kept as they were, which is null after a failed first load.
                    when (val notificationSettings = msg.notificationSettings) {
                        is Try.Success -> {
                            create(
                                state.copy(
                                    notificationSettings = notificationSettings.value,
                                    isLoading = false
                                )
                            )
                        }

                        is Try.Failure -> {
                            // After a failed first load, settings stay null, so Save and every
                            // toggle hit their null guard until a LoadCurrentSettings succeeds.
                            create(
                                state.copy(isLoading = false),
                                setOf(
                                    AlertEffects.ShowError(
                                        error = notificationSettings.error,
                                        onResultHandler = SettingsLoadAlertAndError
                                    )
                                )
                            )
                        }
                    }
                }

                is EditNotifications.Msg.Save -> {
                    // Both refused cases log an AssertionException and return the unchanged state
                    // with no effect.
                    when {
                        notificationSettings == null -> {
                            AssertionException("Notification should not be null are null").also {
                                Logger.e(it)
                            }
                            create(state)
                        }

                        // This also catches a save still in flight, so a second Save before
                        // SettingsSaved issues no duplicate SaveSettings.
                        isLoading -> {
                            AssertionException("We should not load anything when we save data").also {
                                Logger.e(it)
                            }
                            create(state)
                        }

                        else -> {
                            // The edited settings are sent as held; the isLoading set here is
                            // cleared only by SettingsSaved.
                            withEffect(
                                state = state.copy(isLoading = true),
                                effect = EditNotifications.Effects.SaveSettings(
                                    settings = notificationSettings
                                )
                            )
                        }
                    }
                }

                is EditNotifications.Msg.SettingsSaved -> {
                    // Failure keeps the edited settings and clears isLoading, so the user can
                    // press Save again.
                    when (val result = msg.result) {
                        is Try.Success -> {
                            // A fresh Event in dismissScreen is the signal for the screen to
                            // close, sent together with the success alert.
                            create(
                                state = state.copy(isLoading = false, dismissScreen = Event(ParcelableUnit)),
                                setOf(
                                    AlertEffects.ShowAlert(
                                        text = Text.ResText(R.string.notification_settings_saved),
                                        type = AlertType.Success,
                                        onResultHandler = SaveResultAlertInputs,
                                    )
                                )
                            )
                        }

                        is Try.Failure -> {
                            // The error alert's result goes to SaveResultAlertAndError, separate
                            // from the load-failure handler.
                            create(
                                state = state.copy(isLoading = false),
                                setOf(
                                    AlertEffects.ShowError(
                                        error = result.error,
                                        onResultHandler = SaveResultAlertAndError
                                    )
                                )
                            )
                        }
                    }
                }

                is EditNotifications.Msg.NotificationToggled -> {
                    // Same guards as Save: toggles that arrive before settings load or during a
                    // load or save are dropped with a logged assertion.
                    when {
                        notificationSettings == null -> {
                            AssertionException("Notification should not be null when user change settings").also {
                                Logger.e(it)
                            }
                            create(state)
                        }

                        isLoading -> {
                            AssertionException("We should not load anything when we save data").also {
                                Logger.e(it)
                            }
                            create(state)
                        }

                        else -> {
                            // ToggleNewState is built from the message and the current settings,
                            // then invoked on those settings to produce the toggled copy.
                            val newSettings = ToggleNewState(msg, notificationSettings)
                            val newState: EditNotifications.State =
                                state.copy(notificationSettings = newSettings.invoke(notificationSettings))

                            // A toggle is ignored only when it turns allChannelsEnabled from true to false
                            if (newState.notificationSettings?.allChannelsEnabled == true ||
                                state.notificationSettings?.allChannelsEnabled == false
                            ) {
                                // Traced cases: old all-enabled false and new false, accepted by
                                // the second clause; old true and new true, accepted; old false
                                // and new true, accepted; old true and new false, the only case
                                // that falls to the else branch.
                                create(newState)
                            } else {
                                create(state)
                            }
                        }
                    }
                }
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle
) {
    // Each handler dispatches one fixed message.
    fun onSaveClicked() = dispatch(EditNotifications.Msg.Save)
    // The nine toggle handlers cover confirm, reschedule and cancel, each across email, phone and
    // push.
    fun onConfirmEmailClicked() = dispatch(EditNotifications.Msg.NotificationToggled.ToggleConfirmEmail)
    fun onConfirmPhoneClicked() = dispatch(EditNotifications.Msg.NotificationToggled.ToggleConfirmPhone)
    fun onConfirmPushClicked() = dispatch(EditNotifications.Msg.NotificationToggled.ToggleConfirmPush)
    fun onRescheduleEmailClicked() = dispatch(EditNotifications.Msg.NotificationToggled.ToggleRescheduleEmail)
    fun onReschedulePhoneClicked() = dispatch(EditNotifications.Msg.NotificationToggled.ToggleReschedulePhone)
    fun onReschedulePushClicked() = dispatch(EditNotifications.Msg.NotificationToggled.ToggleReschedulePush)
    fun onCancelEmailClicked() = dispatch(EditNotifications.Msg.NotificationToggled.ToggleCancelEmail)
    fun onCancelPhoneClicked() = dispatch(EditNotifications.Msg.NotificationToggled.ToggleCancelPhone)
    fun onCancelPushClicked() = dispatch(EditNotifications.Msg.NotificationToggled.ToggleCancelPush)
}
