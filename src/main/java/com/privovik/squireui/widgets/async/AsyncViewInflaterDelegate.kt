package com.privovik.squireui.widgets.async

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates a layout in place of an [AsyncViewStub], on a background thread unless
 * inflateImmediately is set. A [State] deferred before the inflation is complete is kept (only the
 * latest one) and rendered once the view is ready. After that, states are no longer deferred.
 */
internal class AsyncViewInflaterDelegate<State>(
    @LayoutRes
    layoutId: Int,
    viewStub: () -> AsyncViewStub,
    private val onViewReady: () -> Unit,
    private val renderPendingState: (State) -> Unit,
    inflateImmediately: Boolean
) : AsyncViewInflater<State> {

    /**
     * Only the latest deferred state is kept. Each deferState call made before inflation
     * overwrites the previous one.
     */
    private var pendingState: State? = null

    /**
     * Set before onViewReady runs, so any state passed to deferState from that callback onward is
     * not deferred.
     */
    private var inflated: Boolean = false

    init {
        val stub = viewStub()
        // inflate synchronously when requested, otherwise on the async inflater's thread
        if (inflateImmediately) {
            val parent = stub.parent as ViewGroup
            val inflator = LayoutInflater.from(stub.context)
            // The parent supplies layout params but the view is not attached during inflation. It
            // is added explicitly, and only afterwards is the stub removed.
            parent.addView(inflator.inflate(layoutId, parent, /* attachToRoot= */ false), parent.indexOfChild(stub))

            parent.removeView(stub)

            inflated = true
            onViewReady()

            // The pending state is rendered once and then cleared, so it is never replayed.
            pendingState?.let { state -> renderPendingState(state) }
            pendingState = null
        } else {
            val onInflated = {
                inflated = true
                onViewReady()
                pendingState?.let { state -> renderPendingState(state) }
                pendingState = null
            }
            val parent = stub.parent as ViewGroup
            val asyncInflater = SquireAsyncLayoutInflater(stub.context)
            val listener = SquireAsyncLayoutInflater.OnInflateFinishedListener { inflatedView, _, _ ->
                parent.addView(inflatedView, parent.indexOfChild(stub))
                parent.removeView(stub)
                onInflated()
            }
            // enqueue the inflation on the background thread, reusing a pooled request
            val thread = asyncInflater.inflateThread
            // Reuses a pooled request when one is available, otherwise allocates a new one.
            val request = thread.requestPool.acquire() ?: SquireAsyncLayoutInflater.InflateRequest()
            request.inflater = asyncInflater
            request.resid = layoutId
            request.parent = parent
            request.callback = listener
            try {
                thread.queue.put(request)
            } catch (e: InterruptedException) {
                throw RuntimeException("Failed to enqueue async inflate request", e)
            }
        }
    }

    /**
     * Returns true when the state was stored for later. Returns false once inflated, meaning the
     * caller must render it directly.
     */
    override fun deferState(state: State): Boolean {
        if (!inflated) {
            pendingState = state
        }

        return !inflated
    }
}
