package com.privovik.squire.screens.auth_flow.required_information

import android.app.Application
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentRequiredInformationBinding
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequiredInformationScreenTest {

    @Test
    fun onlyTheMissingDetailIsAskedForAndTheCompletedDetailsAreSent() {
        val outputs = mutableListOf<RequiredInformation.Output>()
        val fragment = RequiredInformationFragment.newInstance(
            RequiredInformationArgs(RequiredInformationArgs.RequiredInformation("Alex", "", "+12124567890", "alex@example.com"))
        )
        AuthHostActivity.host(fragment, object : Module() {
            init {
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(RequiredInformation.ParentListener::class.java).toInstance(object : RequiredInformation.ParentListener {
                    override fun onRequiredInformationOutput(output: RequiredInformation.Output) {
                        outputs += output
                    }
                })
            }
        })
        val binding = FragmentRequiredInformationBinding.bind(fragment.requireView())

        assertEquals("Alex", binding.firstNameInput.text)
        assertFalse(binding.firstNameInput.editText.isEnabled)
        assertTrue(binding.lastNameInput.editText.isEnabled)
        assertFalse(binding.continueButton.isEnabled)

        binding.lastNameInput.editText.setText("Morgan")
        AuthHostActivity.idle()
        assertTrue(binding.continueButton.isEnabled)

        binding.continueButton.performClick()
        AuthHostActivity.idle()
        assertEquals(
            listOf(
                RequiredInformation.Output.InformationProvided(
                    RequiredInformationArgs.RequiredInformation("Alex", "Morgan", "+12124567890", "alex@example.com")
                )
            ),
            outputs,
        )
    }
}
