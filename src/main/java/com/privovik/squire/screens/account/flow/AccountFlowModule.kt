/*
 * Configures the account flow's DI scope. Each child-flow ParentListener is served by a provider
 * built from the host fragment and an index, and one AccountDetails.Inputs instance is bound.
 */
package com.privovik.squire.screens.account.flow

import com.privovik.squire.screens.account.deletion.AccountDeletionFlow
import com.privovik.squire.screens.account.details.AccountDetails
import com.privovik.take_photo.TakePhotoFlow
import toothpick.config.Module

class AccountFlowModule(flowFragment: AccountFlowFragment) : Module() {
  init {
    // The deletion flow's listener uses index 0 and the take-photo listener uses index 1, so each
    // provider is distinct.
    bind(AccountDeletionFlow.ParentListener::class.java).toProviderInstance(AccountFlowViewModelProvider(flowFragment, 0))

    bind(TakePhotoFlow.ParentListener::class.java).toProviderInstance(AccountFlowViewModelProvider(flowFragment, 1))

    // Binding one instance means every injection resolved here gets the same Inputs object and
    // event stream.
    bind(AccountDetails.Inputs::class.java).toInstance(AccountDetails.Inputs())
  }
}
