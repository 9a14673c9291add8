/*
 * A sealed hierarchy: a session is either authenticated or unauthenticated.
 */
package com.privovik.common.auth

sealed class CommonAuthState {
    data object Authenticated : CommonAuthState()
    data object Unauthenticated : CommonAuthState()
}
