/*
 * Injection Provider that returns the process-wide WorkManager singleton from
 * WorkManager.getInstance(context) each time get() is called.
 */
package com.privovik.squire.screens.appt_reviews.main.worker

import android.content.Context
import androidx.work.WorkManager
import javax.inject.Inject
import javax.inject.Provider

class WorkerManagerProvider @Inject constructor(
    private val context: Context,
) : Provider<WorkManager> {

    override fun get(): WorkManager {
        return WorkManager.getInstance(context)
    }
}
