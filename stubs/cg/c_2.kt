// Stand-in for the Datadog SDK's DatadogRumMonitor (obfuscated c_2; Datadog is not served): it records nothing.
package cg

import android.os.Handler

class c_2(
    val applicationId: String, val core: ce.d_2, val a: Any?, val b: Boolean, val c: Boolean, val d: Any?,
    val handler: Handler, val sampler: ng.g_2, val e: Any?, val f: Any?, val g: Any?, val h: Any?, val i: Any?,
)
