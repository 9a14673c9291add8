// Stand-in for the Datadog SDK's RUM view tracking strategy (obfuscated n_2; Datadog is not served).
package kg

class n_2(val trackExtras: Boolean)
