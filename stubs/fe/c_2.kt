// Stand-in for the Datadog SDK's "core already registered" log message (obfuscated c_2; Datadog is not served).
package fe

class c_2(private val name: String, private val kind: Int) : () -> String {
    override fun invoke() = "An SDK instance with the name $name already exists"
}
