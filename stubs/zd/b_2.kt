// Stand-in for the Datadog SDK's entry point (obfuscated b_2; Datadog is not served): a is the registry
// of SDK cores by name (a.b) with its logger (a.a), b the instance-id hasher, a(name) the core of that
// name (the default one for null), or a no-op core when none was registered.
package zd

import java.security.MessageDigest

class b_2 private constructor() {
    class Registry {
        @JvmField val a: ae.c_2 = ae.a_2.b
        @JvmField val b = HashMap<String, Any>()
    }

    class Hasher {
        fun a(value: String): String? =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    companion object {
        @JvmField val a = Registry()
        @JvmField val b = Hasher()

        @JvmStatic
        fun a(name: String?): Any = synchronized(a) { a.b[name ?: "_dd.sdk_core.default"] } ?: fe.f_2.NoOp
    }
}
