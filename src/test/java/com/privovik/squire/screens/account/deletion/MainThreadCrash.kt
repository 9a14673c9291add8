package com.privovik.squire.screens.account.deletion

import com.privovik.common.presentation.viewmodel.UnexpectedEffektRuntimeException
import org.junit.rules.ExternalResource
import timber.log.Timber

/**
 * An exception thrown on the main thread and left there fails the test, as it crashes the app on a device: here the
 * thread's handler would only print it, and a screen's runtime only logs one thrown in its update or render.
 */
class MainThreadCrash : ExternalResource() {
    private var crash: Throwable? = null

    override fun before() {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (t is UnexpectedEffektRuntimeException) crash = crash ?: t.cause
            }
        })
    }

    override fun after() {
        crash?.let { throw it }
    }
}
