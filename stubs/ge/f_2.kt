// Stand-in for the Datadog SDK's Configuration (obfuscated f_2; Datadog is not served): a is the core
// configuration, then client token, env, variant, application id, crash reports, extras.
package ge

class f_2(
    @JvmField val a: e_2,
    @JvmField val clientToken: String,
    @JvmField val env: String,
    @JvmField val variant: String,
    @JvmField val applicationId: String?,
    @JvmField val crashReportsEnabled: Boolean,
    @JvmField val additionalConfig: Map<String, Any>,
)
