/*
 * Serializable, closed set of backend environments, each pairing a name and base server URL with
 * key/value sub-environments that other code looks up by key. Demo and Production fix their names
 * to "demo" and "production", while Other takes any name.
 */
package com.privovik.common.data.environment

import java.io.Serializable

sealed class Environment(
    val name: String,
    val serverUrl: String,
    val subEnvironments: List<SubEnvironment>
) : Serializable {

    data class SubEnvironment(
        val key: String,
        val value: String
    ) : Serializable

    class Demo(serverUrl: String, subEnvironments: List<SubEnvironment>) :
        Environment("demo", serverUrl, subEnvironments)

    class Production(serverUrl: String, subEnvironments: List<SubEnvironment>) :
        Environment("production", serverUrl, subEnvironments)

    class Other(
        name: String,
        serverUrl: String,
        subEnvironments: List<SubEnvironment>
    ) : Environment(name, serverUrl, subEnvironments)
}
