/*
 * Tracks the most recently started or resumed Activity through the application's lifecycle
 * callbacks and exposes it as a replaying flow. The last emitted value also serves as the current
 * activity for withActivity. withActivity runs the action on that activity, or logs and falls back
 * when there is none. A stop clears the value only when the stopped activity is the one held.
 */
package com.privovik.common.activity

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

class CurrentActivityWatcher(application: Application) {
    private val activityChannel: MutableSharedFlow<Activity?>
    val activityFlow: Flow<Activity?>

    init {
        // replay = 1 keeps the latest value, so new collectors get it at once and replayCache can
        // serve as the current-activity lookup.
        activityChannel = MutableSharedFlow(replay = 1)
        activityFlow = activityChannel
        val asd = object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                offerActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                offerActivity(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                // A stop of some other activity, such as one already replaced by a newer start,
                // leaves the held activity in place.
                if (activityChannel.replayCache.lastOrNull() == activity) {
                    offerActivity(null)
                }
            }
        }
        application.registerActivityLifecycleCallbacks(asd)
    }

    fun <T> withActivity(
        reportAsError: Boolean = true,
        noActivityAction: () -> T,
        action: (Activity) -> T
    ): T {
        val activity = activityChannel.replayCache.lastOrNull()
        return if (activity == null) {
            if (reportAsError) {
                Timber.e(NoResumedActivityFound())
            } else {
                Timber.w(NoResumedActivityFound())
            }
            noActivityAction()
        } else {
            action(activity)
        }
    }

    fun callWithActivity(action: (Activity) -> Unit) {
        withActivity(
            reportAsError = true,
            noActivityAction = {},
            action = action
        )
    }

    companion object {

        private fun CurrentActivityWatcher.offerActivity(activity: Activity?) {
            // Skips repeats, so a start followed by a resume of the same activity emits only once.
            if (activityChannel.replayCache.lastOrNull() != activity) {
                activityChannel.tryEmit(activity)
            }
        }
    }
}
