package com.privovik.squire.screens.account.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.account.answerPermission
import com.privovik.squire.screens.account.details.AccountDetails
import com.privovik.squire.screens.account.details.AccountDetailsFragment
import com.privovik.squireui.images.SquireAvatarView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Account details from the app's start: the name edited and saved; a photo taken, previewed, cropped and uploaded as the avatar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountDetailsTest {
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theNameIsSavedAndATakenPhotoIsUploadedAsTheAvatar() {
        // the notifications permission asked at sign-in is answered first
        val app = RunningApp().signIn().answerPermission(allow = false).menu("Profile")
        app.waitFor("Morgan")
        app.type("Alexander", "#editName").tap("Save")

        val details = fragments(app.activity.supportFragmentManager).filterIsInstance<AccountDetailsFragment>().single()
        var progressShown = false
        details.viewModel.stateLiveData.observeForever {
            if (it.avatarUploadingState is AccountDetails.State.AvatarUploadingState.Uploading) progressShown = app.find("#avatarProgress") != null
        }
        app.tap("#avatarContainer").waitFor("Camera")
        app.tap("#continueButton").answerPermission()
        app.tap("#captureButton").waitFor("#useButton")
        app.settle(4000).tap("#useButton").waitFor("#profileRoot") // once the alert over the top (name updated) has gone
        app.settle(3000)
        assertTrue(progressShown)
        assertTrue(((app.waitFor("#avatar") as SquireAvatarView).state as SquireAvatarView.State.Load).url!!.contains("/photos/"))

        app.settle(2000).tap("#close").tap("#buttonMenu").drawn().waitFor("Hi, Alexander") // once the upload's alert over the close has gone
    }
}
