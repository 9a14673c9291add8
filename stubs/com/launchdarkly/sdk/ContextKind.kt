// Stand-in for LaunchDarkly's ContextKind (SDK not served): the same class as its obfuscated name c_2.
package com.launchdarkly.sdk

typealias ContextKind = c_2
