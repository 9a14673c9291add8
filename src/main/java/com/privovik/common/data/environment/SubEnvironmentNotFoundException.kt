/*
 * Signals that an environment has no sub-environment with the given key.
 */
package com.privovik.common.data.environment

internal class SubEnvironmentNotFoundException(key: String) :
    Exception("SubEnv with key not found: $key")
