// Stand-in for Google Sign-In's internal sign-in intent helper (obfuscated m_2; play-services-auth is
// not served): a is its logger, a(context, options) the intent that opens Google's sign-in screen.
package qi

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import timber.log.Timber

class m_2 private constructor() {
    class Log {
        fun d(message: String) = Timber.d(message)
    }

    companion object {
        @JvmField val a = Log()

        @JvmStatic
        fun a(context: Context, options: GoogleSignInOptions): Intent =
            Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)
    }
}
