// Stand-in for LaunchDarkly's log level (SDK not served): the same enum as its obfuscated name an.c_2.
package com.launchdarkly.logging

typealias LDLogLevel = an.c_2
