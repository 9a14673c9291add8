package com.privovik.common.network.interceptors.tools

import com.privovik.generator.NativeLib
import com.privovik.generator.SaltProvider
import javax.inject.Inject

class CheckSumGenerator @Inject constructor() {
    private var providedSalt: ByteArray = ByteArray(0)

    // Falls back to the native salt when no salt was provided
    val salt: ByteArray by lazy {
        // The value is computed once, on first read. Later changes to providedSalt have no effect
        // on it.
        if (providedSalt.isEmpty()) NativeLib().a().encodeToByteArray() else providedSalt
    }

    constructor(saltProvider: SaltProvider) : this() {
        // This runs before salt can be read, so the provided salt wins over the native fallback.
        providedSalt = saltProvider.provideSalt().encodeToByteArray()
    }
}
