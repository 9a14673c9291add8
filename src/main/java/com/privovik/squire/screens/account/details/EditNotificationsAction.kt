/*
 * Leaves the state as it is and adds a navigation effect to the EditNotifications screen. Cicerone
 * calls the lambda to build a new fragment each time the screen is created, and the selector
 * supplies the navigator.
 */
package com.privovik.squire.screens.account.details

import com.privovik.common.presentation.effects.NavigationEffects
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.account.details.AccountDetails.State
import com.privovik.squire.screens.profile_flow.edit_notifications.EditNotificationsFragment

internal class EditNotificationsAction(
  private val state: State,
): () -> Any? {
  override fun invoke(): Any? =
      withEffect(
    state,
    NavigationEffects.NavigateTo<AccountDetails.Deps, AccountDetails.Msg>(
      FragmentScreen("AccountEditNotifications") { EditNotificationsFragment() },
      false,
      EditNotificationsNavigatorSelector
    )
  )
}
