package com.privovik.generator

/**
 * Supplies the salt that CheckSumGenerator uses instead of the native one.
 */
interface SaltProvider {
    fun provideSalt(): String
}
