/*
 * Hands a sign-in output directly to the parent listener and returns its result.
 */
package com.privovik.squire.screens.auth_flow.sign_in

fun SignIn.Deps.notifyParent(output: SignIn.Output) = parentListener.onSignInOutput(output)
