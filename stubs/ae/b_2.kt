// Stand-in for the Datadog SDK's InternalLogger.Target (obfuscated b_2; Datadog is not served).
package ae

enum class b_2 { USER, MAINTAINER, TELEMETRY }
