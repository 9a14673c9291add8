package com.privovik.common.network.authenticator

/**
 * Told when the server keeps answering 401 and the token cannot be refreshed.
 */
interface Auth401Listener {
    fun onUnauthorized()
}
