/*
 * Inflation runs on one daemon InflateThread shared by every instance of this class. It takes
 * requests from a bounded queue, inflates them with the owning instance's LayoutInflater and posts
 * each result to the main-thread Handler. There, deliver() inflates again on the main thread if
 * the background attempt threw, calls the listener, empties the request and returns it to the
 * pool.
 */
package com.privovik.squireui.widgets.async

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pools
import java.util.concurrent.ArrayBlockingQueue

/**
 * Inflates layouts on one shared background thread and hands the views back on the main thread;
 * requests are queued on [inflateThread] and come from its pool.
 */
class SquireAsyncLayoutInflater(context: Context) {

    fun interface OnInflateFinishedListener {
        fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?)
    }

    class InflateRequest {
        var inflater: SquireAsyncLayoutInflater? = null
        var parent: ViewGroup? = null
        var resid: Int = 0
        var view: View? = null
        var callback: OnInflateFinishedListener? = null
    }

    class InflateThread : Thread() {
        /**
         * take() blocks while this is empty; it holds at most 10 waiting requests.
         */
        val queue = ArrayBlockingQueue<InflateRequest>(10)
        /**
         * A synchronized pool, because requests are released on the main thread while other
         * threads may acquire them; at most 10 spare requests are kept.
         */
        val requestPool = Pools.SynchronizedPool<InflateRequest>(10)

        init {
            // Daemon, so the endless loop does not keep the process alive. Starting in init means
            // the thread runs as soon as sharedThread is first read.
            isDaemon = true
            start()
        }

        override fun run() {
            while (true) {
                val request = try {
                    queue.take()
                } catch (e: InterruptedException) {
                    // An interrupt does not end the loop; it just goes back to waiting.
                    continue
                }
                // A request without an inflater is skipped: it gets no callback and is not
                // returned to the pool.
                val inflater = request.inflater ?: continue
                request.view = try {
                    // With attachToRoot false, parent only supplies layout params and the view is
                    // not added to it.
                    inflater.layoutInflater.inflate(request.resid, request.parent, false)
                } catch (e: RuntimeException) {
                    // Views that need the main thread are inflated there instead.
                    null
                }
                inflater.handler.post { inflater.deliver(request) }
            }
        }
    }

    internal val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    internal val handler = Handler(Looper.getMainLooper())
    val inflateThread: InflateThread = sharedThread

    private fun deliver(request: InflateRequest) {
        // A null view means the background inflate threw, so the same layout is inflated again
        // here on the main thread.
        val view = request.view ?: layoutInflater.inflate(request.resid, request.parent, false)
        request.callback?.onInflateFinished(view, request.resid, request.parent)
        // Every field is cleared before release, so a pooled request holds no view, parent or
        // listener and starts empty when reused.
        request.inflater = null
        request.parent = null
        request.resid = 0
        request.view = null
        request.callback = null
        inflateThread.requestPool.release(request)
    }

    private companion object {
        /**
         * lazy creates, and so starts, the single thread on first use rather than when the class
         * loads.
         */
        val sharedThread by lazy { InflateThread() }
    }
}
