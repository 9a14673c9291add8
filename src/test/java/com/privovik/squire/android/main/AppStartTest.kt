package com.privovik.squire.android.main

import android.os.Looper
import androidx.fragment.app.Fragment
import com.privovik.resources.Text
import com.privovik.squire.screens.home.main_flow.HomeMainFlowFragment
import com.privovik.squire.screens.root.RootFlowFragment
import com.privovik.squire.screens.splash.CommonSplashFragment
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/**
 * The app starts as Android starts it (SquireApp, then the launcher MainActivity): splash first, then the root flow's home,
 * over which the app-wide error dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashThenRootHome() {
        BackendServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        val splash = fragments.findFragmentById(R.id.splashContainer)
        assertTrue("splash first: $splash", splash is CommonSplashFragment)

        var root: Fragment? = null
        for (i in 0 until 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            root = fragments.findFragmentById(R.id.mvu_container)
            if (root is RootFlowFragment && root.childFragmentManager.fragments.any { it is HomeMainFlowFragment } &&
                splash?.view?.isShown == false
            ) {
                // A global error runs its caller's follow-up once dismissed (it hides by itself after 2 s)
                var followedUp = false
                activity.mainViewModel.show(Text.PlainText("No connection")) { followedUp = true }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
                return assertTrue(followedUp)
            }
        }
        throw AssertionError("no home under the root flow with the splash gone: root=$root " +
            "children=${root?.childFragmentManager?.fragments} splashShown=${splash?.view?.isShown}")
    }
}
