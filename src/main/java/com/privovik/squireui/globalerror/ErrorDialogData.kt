package com.privovik.squireui.globalerror

import com.privovik.resources.Text

/** What the app-wide error dialog shows: an error with its dismiss callback, or nothing. */
sealed class ErrorDialogData {
    data class Show(
        val errorMessageText: Text,
        val onDismiss: () -> Unit = {}
    ) : ErrorDialogData()

    object Hide : ErrorDialogData()
}
