/*
 * Toothpick module that binds the fragment's args as a fixed instance and OtpCommon.ParentListener
 * to a provider that reads the fragment's view model only when injection asks for it.
 */
package com.privovik.squire.screens.otp

import com.privovik.squire.screens.otp.common.OtpCommon
import com.privovik.squire.screens.otp.data.OtpFlowArgs
import javax.inject.Provider
import toothpick.config.Module

class OtpFlowModule(fragment: OtpFlowFragment) : Module() {
    init {
        bind(OtpFlowArgs::class.java)
            .toInstance(fragment.otpFlowArgs)

        bind(OtpCommon.ParentListener::class.java)
            .toProviderInstance(Provider { fragment.viewModel })
    }
}
