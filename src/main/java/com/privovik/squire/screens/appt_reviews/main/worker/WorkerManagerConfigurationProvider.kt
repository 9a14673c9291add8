package com.privovik.squire.screens.appt_reviews.main.worker

import androidx.work.Configuration
import javax.inject.Inject
import javax.inject.Provider

/**
 * Provides a WorkManager [Configuration] that creates workers through [ApptReviewWorkerFactory],
 * so the workers receive their injected repositories.
 */
class WorkerManagerConfigurationProvider @Inject constructor(
    private val apptReviewWorkerFactory: ApptReviewWorkerFactory,
) : Provider<Configuration> {

    /**
     * Builds a new Configuration on every call, each using the same injected factory.
     */
    override fun get(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(apptReviewWorkerFactory)
            .build()
    }
}
