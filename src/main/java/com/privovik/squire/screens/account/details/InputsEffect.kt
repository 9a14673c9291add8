/*
 * Wraps every value from the inputs flow in Deps in a HandleInputs message. The mapping runs
 * lazily for each emission once the result is collected, and the scope parameter is ignored.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.screens.account.details.AccountDetails.Deps
import com.privovik.squire.screens.account.details.AccountDetails.Msg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class InputsEffect(): suspend (CoroutineScope, Deps) -> Flow<Msg> {
  override suspend fun invoke(p1: CoroutineScope, p2: Deps): Flow<Msg>
    = p2.inputs.map { Msg.HandleInputs(it) }
}
