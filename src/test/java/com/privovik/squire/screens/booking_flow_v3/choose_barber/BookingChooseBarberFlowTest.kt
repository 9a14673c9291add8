package com.privovik.squire.screens.booking_flow_v3.choose_barber

import android.app.Application
import android.view.View
import android.widget.TextView
import com.github.terrakok.cicerone.Router
import com.google.android.material.card.MaterialCardView
import com.privovik.alerts.AlertShower
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.trymonad.getOrThrow
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.choose_barber.data.BookingChooseBarberFlowArgs
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The barber choice of shop-1 (Marcus Reed; Dana Cole behind passcode 4321) against the backend
 * stand-in, in a host activity with the app's scopes: a barber, any barber, and a hidden barber
 * unlocked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingChooseBarberFlowTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val repository = BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache())
    private val outputs = mutableListOf<BookingChooseBarberFlow.Output>()
    private lateinit var activity: AuthHostActivity

    @After
    fun tearDown() = Toothpick.reset()

    private fun open() {
        val shop = runBlocking { app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop() }
        activity = AuthHostActivity.host(
            BookingChooseBarberFlowFragment.newInstance(BookingChooseBarberFlowArgs(shop)),
            object : Module() {
                init {
                    bind(BarbersRepository::class.java).toInstance(repository)
                    bind(android.content.SharedPreferences::class.java).toInstance(app.prefs)
                    bind(ErrorDelegate::class.java).toInstance(ErrorDelegate())
                    bind(com.privovik.alerts.ThrowableToTextConverter::class.java).toInstance(ErrorDelegate())
                    bind(AlertShower.Inputs::class.java).toInstance(AlertShower.Inputs())
                    bind(BookingFlow.ToolbarInputs::class.java).toInstance(BookingFlow.ToolbarInputs())
                    bind(CurrentScreenInput::class.java).toInstance(CurrentScreenInput())
                    bind(sh.Navigator::class.java).withName("com.privovik.squire.screens.booking_flow_v3.booking.BookingOverlay").toInstance(Router())
                    bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                        override fun show(text: Text, callback: () -> Unit) = Unit
                    })
                    bind(BookingChooseBarberFlow.ParentListener::class.java).toInstance(object : BookingChooseBarberFlow.ParentListener {
                        override fun onBarberFlowOutput(output: BookingChooseBarberFlow.Output) {
                            outputs += output
                        }
                    })
                }
            },
        )
        AuthHostActivity.waitFor("the barbers") { textView("Dana Cole") != null }
    }

    private fun textView(text: String): TextView? = activity.window.decorView.allViews()
        .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    /** The card around a barber's name. */
    private fun cardOf(name: String): View {
        var view: View = textView(name)!!
        while (view !is MaterialCardView) view = view.parent as View
        return view
    }

    @Test
    fun barberChosen() {
        open()
        cardOf("Marcus Reed").performClick()
        AuthHostActivity.waitFor("the choice") { outputs.isNotEmpty() }
        assertEquals("barber-1", (outputs.single() as BookingChooseBarberFlow.Output.OnBarberItemSelected).barber.id)
    }

    @Test
    fun anyBarberChosen() {
        open()
        cardOf(activity.getString(R.string.any_barber)).performClick()
        AuthHostActivity.waitFor("the choice") { outputs.isNotEmpty() }
        assertEquals(listOf<BookingChooseBarberFlow.Output>(BookingChooseBarberFlow.Output.OnBarberAnySelected), outputs)
    }

    @Test
    fun hiddenBarberUnlocked() {
        open()
        cardOf("Dana Cole").performClick()
        AuthHostActivity.waitFor("the passcode sheet") { activity.findViewById<View>(R.id.codeInput)?.isShown == true }
        AuthHostActivity.waitFor("the sheet enabled") { activity.findViewById<View>(R.id.unlockButton).isEnabled }
        activity.findViewById<TextView>(R.id.codeInput).text = "1111"
        activity.findViewById<View>(R.id.unlockButton).performClick()
        AuthHostActivity.waitFor("the code refused") { textView(activity.getString(R.string.book_code_passcode_incorrect)) != null }
        activity.findViewById<TextView>(R.id.codeInput).text = "4321"
        activity.findViewById<View>(R.id.unlockButton).performClick()
        AuthHostActivity.waitFor("the unlocked barber chosen") { outputs.isNotEmpty() }
        assertEquals("barber-2", (outputs.single() as BookingChooseBarberFlow.Output.OnBarberItemSelected).barber.id)
    }
}
