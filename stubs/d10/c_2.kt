package d10

import timber.log.Timber

/**
 * Obfuscated name of timber.log.Timber.Tree, as the app calls it (through e_2.a, the Forest):
 * each member hands on to the real tree.
 */
class c_2(private val tree: Timber.Tree) {
    fun c(message: String) = tree.d(message)
    fun d(message: String, t: Throwable?) = tree.d(t, message)
    fun e(message: String) = tree.e(message)
    fun f(t: Throwable?) = tree.e(t)
    fun h(message: String) = tree.i(message)
    fun l(message: String) = tree.v(message)
    fun m(t: Throwable?) = tree.w(t)
    fun n(message: String, t: Throwable?) = tree.w(t, message)
    fun o(message: String) = tree.w(message)
    fun p(t: Throwable?) = tree.wtf(t)
    fun q(t: Throwable?) = tree.wtf(t)
    fun s(newTree: Timber.Tree) = Timber.plant(newTree)
    fun t(tag: String): c_2 = c_2(Timber.tag(tag))
}
