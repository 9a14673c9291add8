package com.privovik.generator

/**
 * Stand-in for the app's native library (libnative-lib), whose code is not here. It decodes
 * nothing: the salt it hands out is empty.
 */
class NativeLib {
    fun a(): String = ""
}
