package com.privovik.squire.screens.account.details

import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.features.permissions.MultiTypeDispatcher
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.account.details.AccountDetails.State
import tasks.HandlerTask

internal class EditNotificationsAction(
  private val state: State,
): () -> Any? {
  /**
   * The state is unchanged; the only result is a NavigateTo effect for the
   * AccountEditNotifications task.
   */
  override fun invoke(): Any? =
      withEffect(
    state,
    NavigationEffects.NavigateTo(
      HandlerTask("AccountEditNotifications", MultiTypeDispatcher(5)),
      false,
      EditNotificationsNavigatorSelector
    )
  )
}
