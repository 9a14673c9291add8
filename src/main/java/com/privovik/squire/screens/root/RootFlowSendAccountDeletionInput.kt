/*
 * Forwards an account deletion input to that screen's input flow, suspending until the flow
 * accepts it.
 */
package com.privovik.squire.screens.root

import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction

private suspend fun sendAccountDeletionInput(
    deps: RootFlow.Deps,
    input: AccountDeletionAction.Input,
) {
    deps.accountDeletionActionInputs.flow.emit(input)
}
