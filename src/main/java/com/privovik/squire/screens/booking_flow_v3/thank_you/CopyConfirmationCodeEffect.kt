/*
 * Places the confirmation code on the clipboard as plain text, with no label.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.content.ClipData

internal fun BookingThankYou.Deps.copyConfirmationCode(confirmationCode: String) {
    argClipboardManager.setPrimaryClip(
        ClipData.newPlainText(null, confirmationCode)
    )
}
