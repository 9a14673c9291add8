// Stand-in for the Datadog SDK's RUM view attributes provider (obfuscated x_2; Datadog is not served).
package kg

interface x_2
