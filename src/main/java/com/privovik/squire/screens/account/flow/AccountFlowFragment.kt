/*
 * Hosts the account flow as a container fragment, exposing its AccountFlowViewModel as the generic
 * view model. It also appends AccountFlowModule to the inherited DI modules, so child flows get
 * listeners tied to this fragment.
 */
package com.privovik.squire.screens.account.flow

import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.EffektViewModel
import toothpick.config.Module
import com.privovik.common.presentation.viewmodel.viewModel

class AccountFlowFragment : FlowContainerFragment<AccountFlow.State, AccountFlow.Msg, AccountFlow.Deps>() {
  companion object

  private val accountFlowViewModel: AccountFlowViewModel by viewModel()

  override val viewModel: EffektViewModel<AccountFlow.State, AccountFlow.Msg, AccountFlow.Deps>
    get() = accountFlowViewModel

  override val modules: Array<Module> get() {
    // The parent's modules come first, and this flow's bindings are added after them.
    return super.modules + AccountFlowModule(this)
  }
}
