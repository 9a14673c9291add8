package com.privovik.squire.screens.appt_reviews.main

import android.app.Application
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.trymonad.getOrThrow
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.repositories.CustomerRepository
import com.privovik.squire.databinding.FragmentApptReviewsBinding
import com.privovik.squire.databinding.ItemApptReviewsApptPageBinding
import com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewsArgs
import com.privovik.squire.screens.appt_reviews.main.data.createFromBooked
import com.privovik.squire.screens.appt_reviews.main.worker.ApptReviewWorker
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.utils.mvu.FlowNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Rating two past appointments on the reviews screen: a star and submit per page, then one upload
 * per appointment is queued and the thanks alert shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class ApptReviewsScreenTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val app = AppStack(context)
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    private val customers = CustomersRepository(app.api(), app.dao(), current)
    private val reviewed = mutableSetOf<String>()
    private val alerts = mutableListOf<AlertShower.Input>()
    private val alertInputs = AlertShower.Inputs().also { inputs ->
        GlobalScope.launch(Dispatchers.Unconfined) { inputs.collect { alerts += it } }
    }

    @After
    fun tearDown() = Toothpick.reset()

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(600) {
            // the main looper's clock moves on (animations, delays); the backend answers on its own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    /** Taps closer than 300 ms are dropped as repeats (CanBeThrottledByTimestamp): let the clock move on. */
    private fun tap(view: android.view.View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    private fun FragmentApptReviewsBinding.holder(position: Int) =
        (ratingViewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)

    private fun FragmentApptReviewsBinding.page(position: Int) = ItemApptReviewsApptPageBinding.bind(holder(position)!!.itemView)

    @Test
    fun eachAppointmentIsRatedAndTheRatingsAreQueued() {
        val customerId = app.signIn("alex@example.com")
        val infos = runBlocking {
            customers.refresh(app.session.token).getOrThrow()
            val appointments = AppointmentsRepository(app.api(), CustomerRepository(current))
            customers.getAppointmentReviewsNotifications(customerId).getOrThrow().take(2).map {
                createFromBooked(appointments.getAppointment(it.appointmentId).getOrThrow() as Appointment.Booked, it.reviewId)
            }
        }
        WorkManager.initialize(context, Configuration.Builder().build())
        val fragment = ApptReviewsFragment.newInstance(ApptReviewsArgs(infos))
        AuthHostActivity.host(fragment, object : Module() {
            init {
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(Router::class.java).toInstance(Router())
                bind(Router::class.java).withName(FlowNavigation::class.java).toInstance(Router())
                bind(PopUpMessagesHeadless.Inputs::class.java).toInstance(PopUpMessagesHeadless.Inputs())
                bind(ApptReviewsCache::class.java).toInstance(object : ApptReviewsCache {
                    override fun clear() = reviewed.clear()
                    override fun isReviewed(apptId: String) = apptId in reviewed
                    override fun getReviewedOrNot() = reviewed.toSet()
                    override fun markReviewed(apptId: String) {
                        reviewed += apptId
                    }
                })
                bind(Context::class.java).toInstance(context)
                bind(AlertShower.Inputs::class.java).toInstance(alertInputs)
                bind(WorkManager::class.java).toInstance(WorkManager.getInstance(context))
            }
        })
        val binding = FragmentApptReviewsBinding.bind(fragment.requireView())

        awaitUntil { binding.ratingViewPager.adapter?.itemCount == 2 && binding.holder(0) != null }
        tap(binding.page(0).star4)
        awaitUntil { fragment.viewModel.stateLiveData.value?.ratingApptsInfo?.first()?.currentRating == 4 }
        tap(binding.page(0).ratingSubmitButton)
        awaitUntil { binding.ratingViewPager.currentItem == 1 && binding.holder(1) != null }
        tap(binding.page(1).star5)
        awaitUntil { fragment.viewModel.stateLiveData.value?.ratingApptsInfo?.last()?.currentRating == 5 }
        tap(binding.page(1).ratingSubmitButton)
        awaitUntil { alerts.isNotEmpty() }

        assertEquals(infos.map { it.apptId }.toSet(), reviewed)
        val queued = WorkManager.getInstance(context).getWorkInfosByTag(ApptReviewWorker::class.java.name).get()
        assertEquals(2, queued.size)
    }
}
