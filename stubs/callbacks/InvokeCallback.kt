// The obfuscated name for Kotlin's zero-argument function type (kotlin.jvm.functions.Function0).
// Java callers import kotlin.jvm.functions.Function0 instead.
package callbacks

typealias InvokeCallback = () -> Any?
