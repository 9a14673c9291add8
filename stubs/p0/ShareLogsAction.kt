package p0

import android.app.Activity
import android.content.Context

/** Stand-in for the log-sharing library's action (obfuscated; not served): no log files are kept here, so there is nothing to share. */
class ShareLogsAction(
    private val showMessage: (String) -> Unit,
    private val activity: Activity,
    private val fileProviderAuthority: String,
) : (Context) -> Unit {
    override fun invoke(context: Context) = showMessage("No logs to share")
}
