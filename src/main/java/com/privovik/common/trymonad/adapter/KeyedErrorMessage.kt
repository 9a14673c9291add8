package com.privovik.common.trymonad.adapter

import jo.j_2
import jo.n_2

/**
 * JSON may omit "key" or set it to null, but "message" is required.
 */
@n_2(generateAdapter = true)
class KeyedErrorMessage(
    @j_2(name = "key") val key: String?,
    @j_2(name = "message") val message: String
)
