/*
 * Completion callback for the verification code field: it dispatches the entered code as
 * DidEnterAuthCode, then hides the keyboard if the fragment has a context.
 */
package com.privovik.squire.screens.account.edit_phone

import com.privovik.common.utils.hideKeyboard

internal class EditPhoneFragmentSetupStep2Listener(private val fragment: EditPhoneFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        this.fragment.dispatchMessage(EditPhone.Msg.DidEnterAuthCode(it))
        val context = this.fragment.context
        if (context != null) {
            val nestedScrollView = this.fragment.binding.root
            hideKeyboard(context, nestedScrollView)
        }
    }
}
