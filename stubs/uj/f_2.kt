package uj

/** Stand-in for Google Pay's WalletOptions (obfuscated; not served). */
class f_2(builder: e_2) {
    val environment = builder.environment
}
