package com.privovik.squire.screens.account.flow

import android.app.Application
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.databinding.FragmentAccountDetailsBinding
import com.privovik.squire.screens.account.details.AccountDetails
import com.privovik.squire.screens.account.details.AccountDetailsFragment
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class AccountDetailsTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    private val customers = CustomersRepository(app.api(), app.dao(), current)

    @After
    fun tearDown() = Toothpick.reset()

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theNameIsEditedAndSavedAndATakenPhotoBecomesTheAvatar() {
        app.signIn("profile-${System.nanoTime()}@example.com")
        runBlocking { customers.refresh(app.session.token) }
        runBlocking { customers.updateName(current.currentCustomer()!!.id, com.privovik.squire.data.features.common.Name("Alex", "Kim")) }
        val flow = AccountFlowFragment()
        AuthHostActivity.host(flow, object : Module() {
            init {
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(CustomersRepository::class.java).toInstance(customers)
                bind(CurrentCustomerV3Repository::class.java).toInstance(current)
                bind(AlertShower.Inputs::class.java).toInstance(AlertShower.Inputs())
                bind(SharedPreferences::class.java).toInstance(app.prefs)
            }
        })
        waitFor { flow.childFragmentManager.findFragmentByTag("AccountDetails")?.view != null }
        val details = flow.childFragmentManager.findFragmentByTag("AccountDetails") as AccountDetailsFragment
        val binding = FragmentAccountDetailsBinding.bind(details.requireView())
        waitFor { binding.editName.text.toString() == "Alex" }
        assertEquals("Kim", binding.editLastName.text.toString())

        // the keyboard opening for the name field starts editing
        details.dispatchMessage(AccountDetails.Msg.OnNameFocusChanged(true))
        waitFor { binding.profileSaveButton.visibility == View.VISIBLE }
        binding.editName.setText("Alexander")
        binding.profileSaveButton.performClick()
        waitFor { current.currentCustomer()!!.name.firstName == "Alexander" && binding.profileSaveButton.visibility != View.VISIBLE }
        assertEquals("Alexander", binding.editName.text.toString())

        // a photo taken in the take-photo flow is uploaded, with the progress shown meanwhile
        val photo = File.createTempFile("avatar", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        details.dispatchMessage(AccountDetails.Msg.HandleInputs(AccountDetails.Input.NewAvatarFileSelected(photo.path)))
        waitFor { binding.avatarProgress.visibility == View.VISIBLE }
        waitFor { current.currentCustomer()!!.photos.isNotEmpty() && binding.avatarProgress.visibility != View.VISIBLE }
        assertTrue(current.currentCustomer()!!.photos.single().url.contains("/photos/"))
    }
}
