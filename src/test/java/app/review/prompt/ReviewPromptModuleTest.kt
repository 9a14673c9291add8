package app.review.prompt

import android.os.Parcel
import com.github.terrakok.cicerone.Router
import com.normetro.review_prompt.`ReviewPrompt$Deps`
import com.normetro.review_prompt.`ReviewPrompt$State`
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class ReviewPromptModuleTest {

    @After
    fun tearDown() = Toothpick.reset()

    /** The module as FlagshipReviewPromptFragment builds it gives the prompt its deps. */
    @Test
    fun moduleGivesTheDepsTheNamedRouterAndTheHelper() {
        val router = Router()
        val helper = object : ReviewHelper {}
        val scope = Toothpick.openScope("reviewPrompt").installModules(ReviewPromptModule({ router }, { helper }))

        val deps = scope.getInstance(`ReviewPrompt$Deps`::class.java)

        assertSame(router, deps.router)
        assertSame(helper, deps.inAppReviewHelper)
    }

    /** The first answer stays; every answer dismisses the sheet; the state survives a parcel. */
    @Test
    fun firstAnswerIsKeptAndEachAnswerDismisses() {
        val first = ReviewPromptUpdater.update(`ReviewPrompt$State`(), UserAction.LOVE_IT)
        val second = ReviewPromptUpdater.update(first.state, UserAction.NEEDS_WORK)

        assertEquals(UserAction.LOVE_IT, first.state.userAction)
        assertEquals(UserAction.LOVE_IT, second.state.userAction)
        assertNotSame(first.state.dismissScreen, second.state.dismissScreen)
        assertTrue(second.effects.isEmpty())

        val parcel = Parcel.obtain()
        second.state.writeToParcel(parcel, 0)
        `ReviewPrompt$State`().writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = `ReviewPrompt$State`.CREATOR.createFromParcel(parcel)
        val restoredEmpty = `ReviewPrompt$State`.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(UserAction.LOVE_IT, restored.userAction)
        assertEquals(second.state.dismissScreen?.content, restored.dismissScreen?.content)
        assertNull(restoredEmpty.userAction)
        assertNull(restoredEmpty.dismissScreen)
    }
}
