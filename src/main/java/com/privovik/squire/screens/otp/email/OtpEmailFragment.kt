/*
 * Shows the email variant of the shared OTP screen. It reads OtpEmailArgs from the fragment
 * arguments, binds OtpCommon.Args through OtpEmailModule, and fills in the title and a hint with
 * the address.
 */
package com.privovik.squire.screens.otp.email

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.squire.screens.otp.common.OtpCommon
import com.privovik.squire.screens.otp.common.OtpCommonFragment
import com.privovik.squire.screens.otp.data.ChangeToConfirm
import com.privovik.squire.screens.otp.email.data.OtpEmailArgs
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

/**
 * Confirms an email by a code sent to it.
 */
class OtpEmailFragment : OtpCommonFragment() {

    internal val otpEmailArgs: OtpEmailArgs by FragmentArgumentDelegate()

    /**
     * Replaces rather than extends the parent's modules, so OtpEmailModule is the only one this
     * fragment supplies.
     */
    override val modules: Array<Module>
        get() = arrayOf(OtpEmailModule(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = otpEmailArgs.title.resolve(requireContext())
        // The email is inserted as the format argument of the hint string.
        binding.hint.text = getString(R.string.otp_verify_email_hint, otpEmailArgs.email)
    }

    companion object {
        fun newInstance(args: OtpEmailArgs) = OtpEmailFragment().apply {
            // The bundle key is spelled as the otpEmailArgs property.
            arguments = bundleOf("otpEmailArgs" to args)
        }
    }
}

/**
 * Reading fragment.otpEmailArgs here needs the arguments to be set before modules is first read.
 * newUser becomes sendCodeOnStart.
 */
class OtpEmailModule(fragment: OtpEmailFragment) : Module() {
    init {
        val args = fragment.otpEmailArgs
        bind(OtpCommon.Args::class.java).toInstance(OtpCommon.Args(ChangeToConfirm.Email(args.email), args.newUser))
    }
}
