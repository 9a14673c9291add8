package uj

/** Stand-in for Google Pay's WalletOptions.Builder (obfuscated; not served): a = setEnvironment. */
class e_2 {
    var environment = 3

    fun a(environment: Int) {
        this.environment = environment
    }
}
