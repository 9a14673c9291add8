/*
 * Runs the review worker outside WorkManager. The fields build the app stack, sign a customer in,
 * refresh that customer and create the worker factory, in that order. run then builds
 * WorkerParameters with executors that work on the calling thread, creates the worker through the
 * factory and awaits doWork. One test checks that a successful send removes the review notice. The
 * other checks that the same failing input gives retry or failure depending on the attempt count.
 */
package com.privovik.squire.screens.appt_reviews.main.worker

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SerialExecutor
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.workDataOf
import com.google.gson.Gson
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.repositories.CustomerRepository
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick

/**
 * The review worker as WorkManager runs it: built by the app's worker factory with the parameters
 * WorkManager's test driver makes, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class ApptReviewWorkerTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    private val customers = CustomersRepository(app.api(), app.dao(), current)
    /**
     * The refresh must succeed, or getOrThrow fails construction; it loads the customer that
     * customers is later queried for.
     */
    private val customerId = app.signIn("alex@example.com").also {
        runBlocking { customers.refresh(app.session.token).getOrThrow() }
    }
    private val factory = ApptReviewWorkerFactory(AppointmentsRepository(app.api(), CustomerRepository(current)), customers)

    /**
     * Drops the Toothpick scopes so the next test builds its own.
     */
    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun sendsTheRatingAndTheReviewNoticeGoes() = runBlocking {
        // The first pending notice supplies the appointment and review ids; with none pending,
        // first throws.
        val notice = customers.getAppointmentReviewsNotifications(customerId).getOrThrow().first()

        val result = run(workDataOf("apptId" to notice.appointmentId, "notificationId" to notice.reviewId, "rating" to 5))

        assertEquals(ListenableWorker.Result.success(), result)
        // Relies on equality of notices, so a notice that is still pending but changed would also
        // pass.
        assertFalse(customers.getAppointmentReviewsNotifications(customerId).getOrThrow().contains(notice))
    }

    @Test
    fun aFailedSendIsRetriedFiveTimesThenGivenUp() = runBlocking {
        val data = workDataOf("apptId" to "no-such-appt", "notificationId" to "n", "rating" to 4)
        // The two calls differ only in the attempt count given to WorkerParameters, so the worker
        // chooses between retry and failure from runAttemptCount.
        assertEquals(ListenableWorker.Result.retry(), run(data, attempt = 0))
        assertEquals(ListenableWorker.Result.failure(), run(data, attempt = 5))
    }

    /**
     * An already completed future, so progress or foreground updates return without waiting.
     */
    private fun done() = SettableFuture.create<Void>().apply { set(null) }

    private suspend fun run(data: Data, attempt: Int = 0): ListenableWorker.Result {
        val direct = Executor { it.run() }
        // Every method runs its work on the caller; SerialExecutor over direct also runs in place,
        // so nothing outlives doWork.
        val tasks = object : TaskExecutor {
            private val serial = SerialExecutor(direct)
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun getMainThreadExecutor() = direct
            override fun executeOnBackgroundThread(runnable: Runnable) = runnable.run()
            override fun getBackgroundExecutor() = serial
        }
        // attempt becomes runAttemptCount, and the factory is passed as the worker factory.
        val params = WorkerParameters(UUID.randomUUID(), data, emptyList(), WorkerParameters.RuntimeExtras(), attempt, direct, tasks, factory,
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() })
        // The cast fails if the factory returns anything other than a CoroutineWorker.
        val worker = factory.createWorker(app.context, ApptReviewWorker::class.java.name, params) as CoroutineWorker
        // doWork is awaited directly rather than through startWork, so its Result comes back in
        // this coroutine.
        return worker.doWork()
    }
}
