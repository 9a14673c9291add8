// Stand-ins for the Datadog SDK's build-version providers (not served): only the members called.
package buildsdk

import android.os.Build

interface SdkVersionProvider {
    val version: Int
}

class DefaultSdkVersionProvider : SdkVersionProvider {
    override val version: Int get() = Build.VERSION.SDK_INT
}
