/*
 * Exposes the SDK version, obtained once from an injectable provider.
 */
package app.buildinfo

import buildsdk.DefaultSdkVersionProvider
import buildsdk.SdkVersionProvider

class BuildVersionInfo constructor(
    buildSdkVersionProvider: SdkVersionProvider = DefaultSdkVersionProvider()
) : BuildInfoProvider {

    /**
     * PUBLICATION mode lets racing threads each query the provider, but only one result is kept.
     */
    val sdkVersion: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSdkVersionProvider.version
    }
}
