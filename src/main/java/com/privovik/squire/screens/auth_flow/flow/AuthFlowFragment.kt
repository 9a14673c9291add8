/*
 * Hosts the authentication flow as a modal container fragment whose child screens sit in
 * R.id.container. It holds back its own enter transition until a child fragment exists and builds
 * its view model through ViewModelProvider. It adds AuthFlowModule to the injection modules so
 * that children receive the flow's args and parent listeners. The render hook is empty, so state
 * changes draw nothing here.
 */
package com.privovik.squire.screens.auth_flow.flow

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentAuthFlowBinding
import com.privovik.squire.screens.auth_flow.flow.data.AuthFlowArgs
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

class AuthFlowFragment : FlowContainerFragment<AuthFlow.State, AuthFlow.Msg, AuthFlow.Deps>(R.layout.fragment_auth_flow) {

  internal val authFlowArgs: AuthFlowArgs by FragmentArgumentDelegate()

  override val animation: FragmentAnimation = FragmentAnimation.Modal.DEFAULT

  override val transition: FragmentTransition = FragmentTransition.verticalSlide()

  private val binding by viewBindingFragment(FragmentAuthFlowBinding::bind)

  /**
   * Created on first access without locking, so it must not be read for the first time from two
   * threads at once.
   */
  override val viewModel: AuthFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(AuthFlowViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs on every child attach, so the first child added to the container ends the
    // postponement set in onCreateView.
    childFragmentManager.addFragmentOnAttachListener { _, _ ->
      startPostponedEnterTransition()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Postpones only when the container has no child yet, so the animation waits for the first
    // screen instead of sliding in empty.
    if (childFragmentManager.findFragmentById(R.id.container) == null) {
      postponeEnterTransition()
    }
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override val modules: Array<Module>
    get() = super.modules + AuthFlowModule(this)

  override fun AuthFlow.State.render() {
  }

  companion object {
    /**
     * The bundle key matches the name of the authFlowArgs property.
     */
    fun newInstance(args: AuthFlowArgs) = AuthFlowFragment().apply { arguments = bundleOf("authFlowArgs" to args) }
  }

}
