// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth is not served): the options
// the sign-in client is built with; Z and Y are the profile and e-mail scopes the app asks for.
package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.Scope

class GoogleSignInOptions(val scopes: Set<Scope>, val idTokenRequested: Boolean, val serverClientId: String?) {
    companion object {
        @JvmField val Z = Scope("profile")
        @JvmField val Y = Scope("email")
    }
}
