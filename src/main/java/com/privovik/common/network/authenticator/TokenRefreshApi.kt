package com.privovik.common.network.authenticator

import c10.o_2
import com.privovik.common.trymonad.Try
import y00.h_2

interface TokenRefreshApi {

    /**
     * TokenAuthenticator never retries URLs containing this path, which avoids refresh loops.
     */
    @o_2("refresh-token")
    fun refreshToken(): h_2<Try<TokenRefreshResponse>>
}
