/*
 * Hosts the app's top-level flow: the view model comes from a ViewModelProvider whose factory is
 * built from the injection scope. On a fresh start it forwards the activity's launch intent to the
 * main view model as a deep link, and back press finishes the activity.
 */
package com.privovik.squire.screens.root

import android.os.Bundle
import android.view.View
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.squire.android.main.Main
import com.privovik.squire.android.main.MainActivity
import toothpick.config.Module
import androidx.lifecycle.ViewModelProvider

class RootFlowFragment : FlowContainerFragment<RootFlow.State, RootFlow.Msg, RootFlow.Deps>() {

  /**
   * Created on first access; LazyThreadSafetyMode.NONE skips locking, so reads must stay on one
   * thread.
   */
  override val viewModel: RootFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(RootFlowViewModel::class.java)
  }

  override val backPressAction: () -> Unit get() = backButtonCallback

  private val backButtonCallback: () -> Unit = {
    requireActivity().finish()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A null bundle means a fresh start, so after recreation the same launch intent is not
    // dispatched twice.
    if (savedInstanceState == null) {
      // The cast throws if this fragment is hosted by any activity other than MainActivity.
      val mainActivity = requireActivity() as MainActivity

      val intent = mainActivity.intent
      val dispatch = Main.Msg.DeepLinkReceived(intent)
      mainActivity.mainViewModel.dispatch(dispatch)
    }
  }

  override fun RootFlow.State.render() {
  }

  override fun applyInsetsToViews() = Unit

  /**
   * Keeps the parent's modules and appends RootFlowModule, so child screens can resolve their
   * listeners.
   */
  override val modules: Array<Module> get() {
    val parentModules = super.modules
    return parentModules + RootFlowModule(this)
  }

  companion object {
    fun newInstance() = RootFlowFragment()
  }
}
