/*
 * Wraps a sign-up failure so that logged errors are marked as sign-up problems.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2.data

class SignUpException(cause: Throwable) : Exception(cause)
