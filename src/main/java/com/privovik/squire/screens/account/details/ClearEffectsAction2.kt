/*
 * Hands create the captured state unchanged along with an empty set, so this result schedules no
 * effects.
 */
package com.privovik.squire.screens.account.details

import com.privovik.mvu.v2.create
import com.privovik.squire.screens.account.details.AccountDetails.State

internal class ClearEffectsAction2(
  private val state: State,
): () -> Any? {
  override fun invoke(): Any? = create<State, AccountDetails.Msg, AccountDetails.Deps>(state, emptySet())
}
