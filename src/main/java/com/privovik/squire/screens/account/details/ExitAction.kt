/*
 * Leaves the state untouched and attaches an Exit navigation effect, which takes its navigator
 * from Deps through ExitNavigatorSelector.
 */
package com.privovik.squire.screens.account.details

import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.account.details.AccountDetails.State

internal class ExitAction(
  private val state: State,
): () -> Any? {
  override fun invoke(): Any? = withEffect(state, NavigationEffects.Exit<AccountDetails.Deps, AccountDetails.Msg>(ExitNavigatorSelector))
}
