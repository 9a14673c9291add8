/*
 * Starts Google sign-in from the current activity and later turns the returned activity result
 * into a signed-in account. signInWithGoogle builds sign-in options with the client id from string
 * resources. It picks a sign-in intent from the client's implementation value and launches it for
 * result. parseSignInResult must be fed the matching ActivityResultEvent afterwards. The two
 * methods share only requestCode, which ties the result to the launch.
 */
package com.privovik.squire.data

import android.content.Intent
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.squire.android.main.ActivityResultEvent
import com.privovik.squirecutzconnect.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ApiExceptionMapper
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.common.internal.Preconditions
import javax.inject.Inject
import oi.c_2
import pi.a_2
import pi.b_2
import pi.d_2
import qi.m_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInService @Inject constructor(
    private val activityWatcher: CurrentActivityWatcher,
) {
    /**
     * The same value is used to launch sign-in and to recognise its result.
     */
    val requestCode = 99

    fun signInWithGoogle() {
        activityWatcher.callWithActivity { activity ->
            val optionsBuilder = b_2()
            optionsBuilder.a.add(GoogleSignInOptions.Z)
            optionsBuilder.a.add(GoogleSignInOptions.Y)
            val clientId = activity.getString(R.string.googleClientId)
            optionsBuilder.d = true
            // An empty client id resource throws IllegalArgumentException here before any client
            // is created.
            Preconditions.checkNotEmpty(clientId)
            val previousClientId = optionsBuilder.e
            // A different id already on the builder throws IllegalArgumentException with this
            // message; an unset or equal id passes.
            Preconditions.checkArgument(
                previousClientId == null || previousClientId == clientId,
                "two different server client ids provided",
            )
            optionsBuilder.e = clientId
            // A null result from building the options throws NullPointerException.
            val googleSignInOptions = Preconditions.checkNotNull(optionsBuilder.a())
            val googleSignInClient = a_2(activity, c_2.a, googleSignInOptions, ApiExceptionMapper())
            googleSignInClient.a()
            val applicationContext = googleSignInClient.applicationContext
            val implementation = googleSignInClient.b()
            // b() returning 0 throws; any other value minus one selects the intent, so b() of 3
            // gives 2 and the APPAUTH_SIGN_IN intent.
            if (implementation == 0) {
                throw NullPointerException()
            }
            val intent: Intent = when (implementation - 1) {
                2 -> {
                    val apiOptions = googleSignInClient.apiOptions as GoogleSignInOptions
                    m_2.a.d("getFallbackSignInIntent()")
                    m_2.a(applicationContext, apiOptions).apply {
                        setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
                    }
                }
                // b() of 4 gives the intent from m_2.a with its action left as built.
                3 -> m_2.a(applicationContext, googleSignInClient.apiOptions as GoogleSignInOptions)
                else -> {
                    val apiOptions = googleSignInClient.apiOptions as GoogleSignInOptions
                    m_2.a.d("getNoImplementationSignInIntent()")
                    m_2.a(applicationContext, apiOptions).apply {
                        setAction("com.google.android.gms.auth.NO_IMPL")
                    }
                }
            }
            // requestCode lets parseSignInResult accept only this launch's result.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun parseSignInResult(result: ActivityResultEvent): GoogleSignInAccount? {
        // Results for other request codes give null, so callers can pass every activity result
        // through here.
        if (result.requestCode != requestCode) return null
        // reading the helper's logger initializes that class
        m_2.a
        val data = result.data
        // A missing data intent is treated as an internal error with no account.
        val signInResult = if (data == null) {
            d_2(null, Status.RESULT_INTERNAL_ERROR)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // Only a missing account consults the status extra, falling back to internal error; a
            // present account counts as success whatever status the extra held.
            if (account == null) {
                d_2(null, status ?: Status.RESULT_INTERNAL_ERROR)
            } else {
                d_2(account, Status.RESULT_SUCCESS)
            }
        }
        val status = signInResult.N
        val account = signInResult.O
        // Success needs both a successful status and a non-null account; otherwise the status
        // becomes an ApiException.
        val task: Task<GoogleSignInAccount> = if (status.isSuccess && account != null) {
            Tasks.forResult(account)
        } else {
            Tasks.forException(ApiExceptionUtil.fromStatus(status))
        }
        // A successful task returns the account; a failed one throws the ApiException built from
        // the status to the caller.
        return task.getResult(ApiException::class.java)
    }
}
