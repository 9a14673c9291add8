package com.privovik.squire.screens.appt_reviews.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.screens.appt_reviews.main.worker.ApptReviewWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * With client reviews on, a signed-in customer who opens the app is asked to rate the past appointments once the
 * splash is gone: a star and submit each, one upload queued each.
 */
@RunWith(RobolectricTestRunner::class)
class ApptReviewsTest {
    @Test
    fun pastAppointmentsAreRatedWhenTheAppOpens() {
        RuntimeEnvironment.getApplication().getSharedPreferences("OverridableConfigProvider", Context.MODE_PRIVATE).edit()
            .putBoolean("isEnabled", true).putBoolean(FeatureConfig.clientReviews.firebaseKey, true).commit()
        RunningApp().signIn().controller.pause().stop().destroy()

        val app = RunningApp()
        app.waitFor("How was your appointment")
        app.tap("#star4").settle(400).tap("#ratingSubmitButton").settle(400)
        // Its view made anew (as on coming back to it), the screen stays on the second appointment's page.
        fun shown(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + shown(it.childFragmentManager) }
        val reviews = shown(app.activity.supportFragmentManager).first { it is ApptReviewsFragment }
        reviews.parentFragmentManager.let { it.beginTransaction().detach(reviews).commitNow(); app.settle(); it.beginTransaction().attach(reviews).commitNow() }
        assertEquals(1, (app.settle(1000).waitFor("#ratingViewPager") as ViewPager2).currentItem)
        app.tap("#star4").settle(400)
        app.waitFor("#ratingSubmitButton").performClick()
        app.waitFor("Thanks for your rating!")

        val queued = WorkManager.getInstance(app.activity).getWorkInfosByTag(ApptReviewWorker::class.java.name).get()
        assertEquals(2, queued.size)
    }
}
