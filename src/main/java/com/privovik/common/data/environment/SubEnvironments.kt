/*
 * Static sub-environment tables, one for each environment in EnvironmentProvider, each holding the
 * same three keys in the same order. SubEnvironmentSwitchInterceptor substitutes the hostname
 * values of "squire-tokens" and "squire-payment-processing" for those keys as hosts. The
 * "squire-launch-darkly" entry is read through findLaunchDarklySubEnvironment.
 */
package com.privovik.common.data.environment

object SubEnvironments {
    /**
     * Lookups take the first match by key, so a duplicated key here would hide the later entry.
     */
    val demoSubEnvironments = listOf(
        Environment.SubEnvironment(
            key = "squire-tokens",
            value = "tokens-demo-1.backend.example"
        ),
        Environment.SubEnvironment(
            key = "squire-payment-processing",
            value = "payment-processing-demo-1.backend.example"
        ),
        Environment.SubEnvironment(
            key = "squire-launch-darkly",
            value = "LAUNCHDARKLY_MOBILE_KEY_1"
        ),
    )

    /**
     * Same keys as demo, with different hostnames, and the launch-darkly value equals demo's.
     */
    val qaSubEnvironments = listOf(
        Environment.SubEnvironment(
            key = "squire-tokens",
            value = "tokens-qa-1.backend.example"
        ),
        Environment.SubEnvironment(
            key = "squire-payment-processing",
            value = "payment-processing-qa-1.backend.example"
        ),
        Environment.SubEnvironment(
            key = "squire-launch-darkly",
            value = "LAUNCHDARKLY_MOBILE_KEY_1"
        ),
    )

    /**
     * Staging has its own launch-darkly value, unlike demo and qa.
     */
    val stagingSubEnvironments = listOf(
        Environment.SubEnvironment(
            key = "squire-tokens",
            value = "tokens-staging-1.backend.example"
        ),
        Environment.SubEnvironment(
            key = "squire-payment-processing",
            value = "payment-processing-staging-1.backend.example"
        ),
        Environment.SubEnvironment(
            key = "squire-launch-darkly",
            value = "LAUNCHDARKLY_MOBILE_KEY_2"
        ),
    )

    /**
     * The payment-processing host has no environment suffix, unlike the tokens host here and the
     * hosts of the other environments.
     */
    val productionSubEnvironments = listOf(
        Environment.SubEnvironment(
            key = "squire-tokens",
            value = "tokens-prod-1.backend.example"
        ),
        Environment.SubEnvironment(
            key = "squire-payment-processing",
            value = "payment-processing.backend.example"
        ),
        Environment.SubEnvironment(
            key = "squire-launch-darkly",
            value = "LAUNCHDARKLY_MOBILE_KEY_3"
        ),
    )
}
