/*
 * WorkManager job that either submits an appointment rating or dismisses a notification, chosen by
 * the rating in its input data. It reads apptId, rating and notificationId from inputData and
 * calls one repository. Any exception there becomes a retry while runAttemptCount is below 5 and a
 * failure after that, logged both times as an AppointmentReviewRatingException. Its constructor
 * takes repositories beyond Context and WorkerParameters, so WorkManager's default
 * reflection-based creation cannot build it and ApptReviewWorkerFactory must.
 */
package com.privovik.squire.screens.appt_reviews.main.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.customers.CustomersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ApptReviewWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val appointmentsRepository: AppointmentsRepository,
    private val customersRepository: CustomersRepository,
): CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            // A missing apptId or notificationId throws here, outside the try, so it skips the
            // retry logic below.
            val apptId = inputData.getString("apptId")!!
            // A missing or non-Int rating becomes -1, so an absent rating or a rating of 0 leads
            // to a dismissal, not a rating.
            val rating = inputData.keyValueMap ["rating"] as? Int ?: -1
            val notificationId = inputData.getString("notificationId")!!
            // A positive rating is submitted; otherwise the notification is only dismissed
            val shouldRate = rating > 0

            try {
                if (shouldRate) {
                    appointmentsRepository.rateAppt(apptId, rating).getOrThrow()
                    Timber.i("Appt $apptId rated '$rating' successfully: on retryCount: $runAttemptCount")
                } else {
                    customersRepository.dismissNotification(notificationId).getOrThrow()
                    Timber.i("Notification dismissed successfully: $notificationId")
                }
                Result.success()
            } catch (e: Exception) {
                // runAttemptCount starts at 0, so attempts 0 to 4 retry and the attempt with count
                // 5 ends in failure.
                val shouldRetry = runAttemptCount < 5
                val action = if (shouldRate) "rate" else "dismiss"
                val customExceptionMessage =
                    "Failed to $action appt '$apptId' for notif '$notificationId' on attempt " +
                            "$runAttemptCount. ${if (shouldRetry) "Retrying soon..." else "Giving up..."}"

                val customException = AppointmentReviewRatingException(
                    message = customExceptionMessage,
                    cause = e
                )

                if (shouldRetry) {
                    Timber.w(customException)
                    Result.retry()
                } else {
                    Timber.e(customException)
                    Result.failure()
                }
            }
        }

    companion object
}
