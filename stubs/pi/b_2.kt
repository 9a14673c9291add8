// Stand-in for Google Sign-In's GoogleSignInOptions.Builder (obfuscated b_2; play-services-auth is not
// served): a = the requested scopes, d = requestIdToken, e = the server client id, a() = build().
package pi

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

class b_2 {
    @JvmField val a = HashSet<Scope>()
    @JvmField var d = false
    @JvmField var e: String? = null

    fun a(): GoogleSignInOptions = GoogleSignInOptions(a, d, e)
}
