/*
 * Drives SignUpStep1ViewModel directly with a plain Router and a ParentListener that records
 * outputs. After each dispatch, the main looper is idled so that queued work runs before
 * stateLiveData is read. The password "barber" (six letters) leaves two rules unmet, a length of 8
 * and one non-letter. "barber42" has eight characters with two digits and meets both. Continue
 * then hands the email and password on once.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_1

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Router
import com.privovik.common.auth.password_requirements.LengthPasswordRequirement
import com.privovik.common.auth.password_requirements.NotLetterPasswordRequirement
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpStep1ViewModelTest {

    @Test
    fun unmetPasswordRulesAreListedAndContinueHandsTheCredentialsOn() {
        val outputs = mutableListOf<SignUpStep1.Output>()
        val viewModel = SignUpStep1ViewModel(
            SavedStateHandle(),
            SignUpStep1.Deps(Router(), object : SignUpStep1.ParentListener {
                override fun onSignUpStep1Output(output: SignUpStep1.Output) {
                    outputs += output
                }
            }),
        )
        // Every message goes through here, so no assertion reads state before the looper has run
        // dispatch's work.
        fun send(msg: Msg) {
            viewModel.dispatch(msg)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Started before the first dispatch.
        viewModel.startRuntime()

        send(Msg.SetEmail("new@example.com"))
        send(Msg.SetPassword("barber"))
        // The list is compared in order, so the view model's ordering of unmet rules matters.
        assertEquals(
            listOf(LengthPasswordRequirement(8), NotLetterPasswordRequirement(1)),
            viewModel.stateLiveData.value!!.unmetRequirements,
        )

        send(Msg.SetPassword("barber42"))
        assertEquals(emptyList<Any>(), viewModel.stateLiveData.value!!.unmetRequirements)
        send(Msg.Continue(timestamp = 0))
        // The list holds exactly one output, so Continue must not emit more than once.
        assertEquals(listOf(SignUpStep1.Output.ContinueClicked("new@example.com", "barber42")), outputs)
    }
}
