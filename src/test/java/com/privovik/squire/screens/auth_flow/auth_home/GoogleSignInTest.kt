/*
 * Taps the Google button, answers the activity it launched with a built account, and checks the
 * auth state the app reaches.
 */
package com.privovik.squire.screens.auth_flow.auth_home

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Google's sign-in activity (not rebuilt) hands back an account; the app signs in at the backend with its identity token. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    @Test
    fun signsInWithGoogle() {
        val app = RunningApp().tap("Sign up / Sign in").tap("Sign in with Google")
        // The first activity started for a result is taken to be Google's.
        val google = shadowOf(app.activity).nextStartedActivityForResult
        // A three-part token whose middle part is the base64url JSON claims; the outer parts are
        // placeholder letters.
        val claims = Base64.encodeToString("""{"email":"alex@example.com"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        shadowOf(app.activity).receiveResult(
            google.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", GoogleSignInAccount("h.$claims.s", "alex@example.com")),
        )
        app.settle().waitFor("#buttonMenu")
        // The cast fails the test unless the app's auth manager reached SignedIn.
        val state = SquireApp.scope.getInstance(AuthManager::class.java).getAuthState() as AuthState.SignedIn
        // "cust-1" is the id expected for this email.
        assertEquals("cust-1", state.customer.id)
    }
}
