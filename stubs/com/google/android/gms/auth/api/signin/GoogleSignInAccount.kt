// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth is not served): the signed-in
// Google account as its sign-in activity hands it back, with the identity token the app sends on.
package com.google.android.gms.auth.api.signin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class GoogleSignInAccount(
    val idToken: String?,
    val email: String?,
) : Parcelable
