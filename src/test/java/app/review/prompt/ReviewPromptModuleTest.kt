/*
 * Robolectric tests of the review prompt as wired through ReviewPromptModule. One test checks that
 * only the first of two answers reaches the view model's state. The other round-trips the state
 * through a Parcel.
 */
package app.review.prompt

import android.os.Looper
import android.os.Parcel
import com.github.terrakok.cicerone.Router
import com.normetro.review_prompt.ReviewPromptViewModel
import com.normetro.review_prompt.`ReviewPrompt$Deps`
import com.normetro.review_prompt.`ReviewPrompt$State`
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class ReviewPromptModuleTest {

    /**
     * Toothpick.reset closes every scope, so the named reviewPrompt scope opened in one test is
     * not reused by the next.
     */
    @After
    fun tearDown() = Toothpick.reset()

    /** A second tap before the sheet is gone does not change the answer (the app's path: InAppReviewTest). */
    @Test
    fun theFirstAnswerIsKept() {
        // The module takes one factory for the Router and one for the ReviewHelper; here the
        // helper is an object with no overrides.
        val scope = Toothpick.openScope("reviewPrompt").installModules(ReviewPromptModule({ Router() }, { object : ReviewHelper {} }))
        val viewModel = ReviewPromptViewModel(scope.getInstance(`ReviewPrompt$Deps`::class.java))
        viewModel.dispatch(LoveItClicked)
        viewModel.dispatch(NeedsWorkClicked)
        // Runs whatever is queued on the main looper, so stateLiveData holds its settled value
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(UserAction.LOVE_IT, viewModel.stateLiveData.value!!.userAction)
        assertNotNull(viewModel.stateLiveData.value!!.dismissScreen)
    }

    /** The state's parcel form: the answer flag, then its name, then the event, read back in order. */
    @Test
    fun stateSurvivesAParcelWithAndWithoutAnAnswer() {
        val parcel = Parcel.obtain()
        `ReviewPrompt$State`(UserAction.NEEDS_WORK, Event(ParcelableUnit)).writeToParcel(parcel, 0)
        `ReviewPrompt$State`().writeToParcel(parcel, 0)
        // Rewinds to the start, so the two states are read back in the order they were written:
        // the answered one first, then the empty one.
        parcel.setDataPosition(0)
        val answered = `ReviewPrompt$State`.CREATOR.createFromParcel(parcel)
        val empty = `ReviewPrompt$State`.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(UserAction.NEEDS_WORK, answered.userAction)
        // assertSame checks identity: reading the event back yields the ParcelableUnit object
        // itself.
        assertSame(ParcelableUnit, answered.dismissScreen?.content)
        assertNull(empty.userAction)
        assertNull(empty.dismissScreen)
    }
}
