/*
 * Produces an update result that keeps the given state unchanged and carries an empty effect set.
 */
package com.privovik.squire.screens.account.details

import com.privovik.mvu.v2.create
import com.privovik.squire.screens.account.details.AccountDetails.State

internal class ClearEffectsAction(
  private val state: State,
): () -> Any? {
  override fun invoke(): Any? = create<State, AccountDetails.Msg, AccountDetails.Deps>(state, emptySet())
}
