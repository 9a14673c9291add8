// Stand-in for the Datadog SDK's Logger (obfuscated d_2; Datadog is not served): the common logger with
// the log handler it was built with; a(key, value) adds an attribute.
package gf

class d_2(val handler: kf.e_2) : com.datadog.android.log.Logger() {
    val attributes = HashMap<String, Any?>()

    fun a(key: String, value: Any?) { attributes[key] = value }
}
