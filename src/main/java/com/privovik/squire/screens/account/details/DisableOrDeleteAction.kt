/*
 * Keeps the state unchanged and attaches one navigation effect that opens the account deletion
 * flow. The fragment lambda builds a fresh fragment whenever Cicerone creates the screen keyed
 * DisableOrDeleteFlow, and the selector supplies the navigator.
 */
package com.privovik.squire.screens.account.details

import com.privovik.common.presentation.effects.NavigationEffects
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.account.details.AccountDetails.State
import com.privovik.squire.screens.account.deletion.AccountDeletionFlowFragment

internal class DisableOrDeleteAction(
  private val state: State,
): () -> Any? {
  override fun invoke(): Any? =
      withEffect(
    state,
    NavigationEffects.NavigateTo<AccountDetails.Deps, AccountDetails.Msg>(
      FragmentScreen("DisableOrDeleteFlow") { AccountDeletionFlowFragment() },
      false,
      DeleteAccountNavigatorSelector
    )
  )
}
