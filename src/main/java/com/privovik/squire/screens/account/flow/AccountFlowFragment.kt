package com.privovik.squire.screens.account.flow

import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import toothpick.config.Module
import viewmodels.ViewModels

class AccountFlowFragment : FlowContainerFragment<AccountFlow.State, AccountFlow.Msg, AccountFlow.Deps>() {
  companion object

  /**
   * NONE skips synchronisation, so this must only be read from the main thread.
   */
  private val accountFlowViewModel: AccountFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModels.obtain(this, ViewModelFactory(requireScope(), this), AccountFlowViewModel::class.java)
  }

  override val viewModel: EffektViewModel<AccountFlow.State, AccountFlow.Msg, AccountFlow.Deps>
    get() = accountFlowViewModel

  override fun getModules(): Array<Module> {
    // The parent modules are kept, and this flow's bindings are appended after them.
    return super.getModules() + AccountFlowModule(this)
  }
}
