package uj

/** Stand-in for Google Pay's Wallet (obfuscated; not served): a = its API key. */
object g_2 {
    @JvmField
    val a = Any()
}
