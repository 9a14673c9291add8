package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Swaps a button for a loading indicator (which can end in a success tick) and back, fading
 * between them whenever [state] changes.
 */
class FragmentButtonOrLoadingDelegate(
    fragment: Fragment,
    rootProvider: () -> View?,
    val button: () -> Any?,
    val loading: () -> Any?,
) : FragmentDelegate<FragmentButtonOrLoadingDelegate>(fragment, rootProvider) {

    enum class State { ShowButton, ShowLoading, ShowSuccess }

    private var animation: Job? = null
    private var viewDestroyed = false

    var state: State = State.ShowButton
        set(value) {
            if (field == value) return
            val previous = field
            field = value
            animation?.cancel()
            if (viewDestroyed) return
            animation = fragment.viewLifecycleOwner.lifecycleScope.launch {
                when (value) {
                    State.ShowLoading -> animateButtonToLoading()
                    State.ShowSuccess -> {
                        if (previous == State.ShowButton) animateButtonToLoading()
                        animateLoadingToSuccess()
                    }
                    State.ShowButton -> animateLoadingOrSuccessToButton()
                }
            }
        }

    /** Fades the view in or out; it is shown before fading in and gone after fading out. */
    suspend fun animateVisibilityChange(view: View, visible: Boolean) = suspendCancellableCoroutine { continuation ->
        if (visible) {
            view.alpha = 0f
            view.isVisible = true
        }
        val animator = view.animate().alpha(if (visible) 1f else 0f).setDuration(200).withEndAction {
            if (!visible) view.isVisible = false
            if (continuation.isActive) continuation.resume(Unit)
        }
        continuation.invokeOnCancellation { animator.cancel() }
        animator.start()
    }

    /** A new view starts with the button shown. */
    override fun onDestroy() {
        viewDestroyed = true
        state = State.ShowButton
        viewDestroyed = false
        animation = null
    }
}
