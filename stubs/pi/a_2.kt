// Stand-in for Google Sign-In's GoogleSignInClient (obfuscated a_2; play-services-auth is not served).
// b() is the sign-in implementation that Google Play services offers: there is none on this machine,
// so it answers 1 and the caller builds the "no implementation" intent; no account ever comes back.
package pi

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.internal.ApiExceptionMapper

class a_2(activity: Activity, api: Any, val apiOptions: GoogleSignInOptions, mapper: ApiExceptionMapper) {
    val applicationContext: Context = activity.applicationContext

    /** Connects the client; nothing to connect to here. */
    fun a() {}

    fun b(): Int = 1
}
