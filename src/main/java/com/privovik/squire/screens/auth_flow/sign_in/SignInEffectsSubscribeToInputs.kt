/*
 * Wraps each item emitted by inputs as an InputReceived message, emitting exactly when inputs
 * does.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun SignIn.Deps.subscribeToInputs(): Flow<SignIn.Msg> =
        inputs.map { SignIn.Msg.InputReceived(it) }
