/*
 * Shows the phone variant of the shared OTP screen. It reads OtpPhoneArgs from the arguments,
 * binds OtpCommon.Args with a phone change through OtpPhoneModule, and fills in the title and a
 * hint with the number.
 */
package com.privovik.squire.screens.otp.phone

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.squire.screens.otp.common.OtpCommon
import com.privovik.squire.screens.otp.common.OtpCommonFragment
import com.privovik.squire.screens.otp.data.ChangeToConfirm
import com.privovik.squire.screens.otp.phone.data.OtpPhoneArgs
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

/**
 * Confirms a phone by a code sent to it.
 */
class OtpPhoneFragment : OtpCommonFragment() {

    internal val otpPhoneArgs: OtpPhoneArgs by FragmentArgumentDelegate()

    /**
     * Supplies only OtpPhoneModule, without the parent's modules.
     */
    override val modules: Array<Module>
        get() = arrayOf(OtpPhoneModule(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = otpPhoneArgs.title.resolve(requireContext())
        // The phone number is the format argument of the hint string.
        binding.hint.text = getString(R.string.otp_verify_phone_hint, otpPhoneArgs.phone)
    }

    companion object {
        fun newInstance(args: OtpPhoneArgs) = OtpPhoneFragment().apply {
            // The bundle key is spelled as the otpPhoneArgs property.
            arguments = bundleOf("otpPhoneArgs" to args)
        }
    }
}

/**
 * Built from the fragment's arguments, so they must be set before modules is read. sendCodeInInit
 * becomes sendCodeOnStart.
 */
class OtpPhoneModule(fragment: OtpPhoneFragment) : Module() {
    init {
        val args = fragment.otpPhoneArgs
        bind(OtpCommon.Args::class.java).toInstance(OtpCommon.Args(ChangeToConfirm.Phone(args.phone), args.sendCodeInInit))
    }
}
