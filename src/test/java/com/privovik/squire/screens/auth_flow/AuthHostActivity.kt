package com.privovik.squire.screens.auth_flow

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.privovik.common.presentation.fragments.ScopeProvider
import com.privovik.squirecutzconnect.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Hosts one auth screen as the app's activity hosts it (until MainActivity is in the build): the
 * activity's Toothpick scope opened under the application's, holding the given modules, and the
 * screen's fragment in the container.
 */
class AuthHostActivity : AppCompatActivity(), ScopeProvider {

    override fun getScopeName(): String = SCOPE

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Squire)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
    }

    companion object {
        private const val SCOPE = "AuthHostActivity"

        fun host(fragment: Fragment, vararg modules: Module): AuthHostActivity {
            Toothpick.reset()
            Toothpick.openScopes(RuntimeEnvironment.getApplication(), SCOPE).installModules(*modules)
            val activity = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
            idle()
            return activity
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Runs the main thread until [done] holds (calls to the backend answer on other threads). */
        fun waitFor(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (idle().let { !done() }) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                Thread.sleep(20)
            }
        }
    }
}
