/*
 * Drives the auth flow's state and receives the outputs of its child screens. The base
 * EffektViewModel starts from AuthFlow.init applied to the flow args, is given AuthFlow.restore
 * and the SavedStateHandle, and hands each message to AuthFlow.update. Every listener method wraps
 * a child's output in the matching ChildOutput message and dispatches it, so the next step is
 * decided in update, not in the children.
 */
package com.privovik.squire.screens.auth_flow.flow

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation
import com.privovik.squire.screens.auth_flow.sign_in.SignIn
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1
import com.privovik.squire.screens.auth_flow.sign_up_step_2.SignUpStep2
import javax.inject.Inject

class AuthFlowViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: AuthFlow.Deps
) : EffektViewModel<AuthFlow.State, AuthFlow.Msg, AuthFlow.Deps>(
    AuthFlow.init(deps.authFlowArgs),
    AuthFlow::restore,
    AuthFlow::update,
    deps,
    savedStateHandle
), AuthHome.ParentListener,
    SignIn.ParentListener,
    RequiredInformation.ParentListener,
    SignUpStep1.ParentListener,
    SignUpStep2.ParentListener {

  override fun onRequiredInformationOutput(output: RequiredInformation.Output) = dispatch(AuthFlow.Msg.ChildOutput.RequiredInformationOutput(output))

  override fun onSignUpStep2Output(output: SignUpStep2.Output) = dispatch(AuthFlow.Msg.ChildOutput.SignUpStep2Output(output))

  override fun onSignInOutput(output: SignIn.Output) = dispatch(AuthFlow.Msg.ChildOutput.SignInOutput(output))

  override fun onSignUpStep1Output(output: SignUpStep1.Output) = dispatch(AuthFlow.Msg.ChildOutput.SignUpStep1Output(output))

  /**
   * onOutput is AuthHome's listener method, and its output becomes AuthHomeOutput.
   */
  override fun onOutput(output: AuthHome.Output) = dispatch(AuthFlow.Msg.ChildOutput.AuthHomeOutput(output))
}
