package d10

import timber.log.Timber

/** Obfuscated name of timber.log.Timber.DebugTree: [i] is its log(priority, tag, message, t). */
open class b_2 : Timber.DebugTree() {
    protected open fun i(priority: Int, tag: String?, message: String, t: Throwable?) =
        super.log(priority, tag, message, t)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) =
        i(priority, tag, message, t)
}
