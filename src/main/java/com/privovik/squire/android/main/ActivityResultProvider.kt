package com.privovik.squire.android.main

import android.content.Intent
import binding.RepositoryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import repository.Repository
import javax.inject.Inject

/**
 * This class is meant to be used scoped in the [MainActivity], to allow different classes in the
 * component tree to listen for activity results.
 */
class ActivityResultProvider @Inject constructor() {

    private val holder = Repository()

    // The flow has no replay buffer: What we emit will only be listened by the components active at the
    // moment of emission. If that's not true, the logic on the subscribers should change as well.
    private val _results = MutableSharedFlow<ActivityResultEvent>()

    val results: SharedFlow<ActivityResultEvent>
        get() = _results

    init {
        RepositoryBinding(holder)
    }

    /**
     * Runs in the caller's scope. With no buffer, emit waits until current subscribers take the
     * event; with none, the event is dropped. Cancelling the scope first loses it.
     */
    fun onActivityResult(scope: CoroutineScope, requestCode: Int, resultCode: Int, data: Intent?) {
        scope.launch {
            _results.emit(ActivityResultEvent(requestCode, resultCode, data))
        }
    }
}
