package d10

import timber.log.Timber

/** Obfuscated name of timber.log.Timber, as the app calls it: [a] is its Forest. */
object e_2 {
    @JvmField
    val a: c_2 = c_2(Timber.Forest)
}
