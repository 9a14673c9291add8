/*
 * WorkManager factory that builds ApptReviewWorker with its injected repositories, matching on the
 * class name WorkManager passes in. For any other class name it returns null, which makes
 * WorkManager fall back to its default reflection-based creation.
 */
package com.privovik.squire.screens.appt_reviews.main.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.customers.CustomersRepository
import javax.inject.Inject

class ApptReviewWorkerFactory @Inject constructor(
    private val appointmentsRepository: AppointmentsRepository,
    private val customersRepository: CustomersRepository,
): WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        ApptReviewWorker::class.java.name -> ApptReviewWorker(
            appContext,
            workerParameters,
            appointmentsRepository = appointmentsRepository,
            customersRepository = customersRepository,
        )
        else -> null
    }
}
