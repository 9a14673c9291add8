// Stand-in for Google Sign-In's GoogleSignInStatusCodes (play-services-auth is not served): the status
// code the app tells apart, with Google's value.
package com.google.android.gms.auth.api.signin

object GoogleSignInStatusCodes {
    const val SIGN_IN_CANCELLED = 12501
}
