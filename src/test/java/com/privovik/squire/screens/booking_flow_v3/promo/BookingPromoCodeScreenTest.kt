package com.privovik.squire.screens.booking_flow_v3.promo

import android.app.Application
import android.widget.TextView
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squireui.inputs.LabeledInput
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/** The promo-code sheet in a host activity with the app's scopes: a typed code is sent upper-cased; a refused code lets it be sent again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingPromoCodeScreenTest {
    private val inputs = BookingPromoCode.Inputs()
    private val outputs = BookingPromoCode.Outputs()
    private val sent = mutableListOf<BookingPromoCode.Output>()

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun codeSentAndSentAgainAfterRefusal() {
        CoroutineScope(Dispatchers.Unconfined).launch { outputs.output.collect { sent += it } }
        val activity = AuthHostActivity.host(BookingPromoCodeFragment(), object : Module() {
            init {
                bind(BookingPromoCode.Inputs::class.java).toInstance(inputs)
                bind(BookingPromoCode.Outputs::class.java).toInstance(outputs)
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
            }
        })
        val input = activity.findViewById<LabeledInput>(R.id.codeInput)
        input.editText.setText("save10")
        activity.findViewById<TextView>(R.id.apply).performClick()
        AuthHostActivity.waitFor("the code sent") { sent.isNotEmpty() }
        assertEquals(listOf<BookingPromoCode.Output>(BookingPromoCode.Output.ApplyCode("SAVE10")), sent)

        runBlocking { inputs.input.emit(BookingPromoCode.Input.ApplyFinishedWithError) }
        AuthHostActivity.waitFor("the sheet back") { activity.findViewById<TextView>(R.id.apply).isEnabled }
        activity.findViewById<TextView>(R.id.apply).performClick()
        AuthHostActivity.waitFor("the code sent again") { sent.size == 2 }
    }
}
