package com.privovik.alerts

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.fragments.ScopeProvider
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class AlertShowerTest {

    /** A screen that hosts the alert shower the way the app's main activity does. */
    class HostActivity : FragmentActivity(), ScopeProvider {
        override fun getScopeName() = "host"

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Squire)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }
    }

    private val inputs = AlertShower.Inputs()

    private fun showAlertShower(): RecyclerView {
        Toothpick.openScope("host").installModules(object : Module() {
            init {
                bind(AlertShower.Inputs::class.java).toInstance(inputs)
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
            }
        })
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val container = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
        activity.supportFragmentManager.beginTransaction().add(container.id, AlertShowerFragment()).commitNow()
        // alerts sent before the shower listens are dropped, as in the app
        val end = System.currentTimeMillis() + 5_000
        while (inputs.subscriptionCount.value == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return activity.findViewById(R.id.primaryList)
    }

    /** The alerts the list shows, as their texts; the list's differ posts its result back to the main thread. */
    private fun RecyclerView.texts(): List<String> {
        val end = System.currentTimeMillis() + 10_000
        var items: List<Any>
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            items = (adapter as SquireListAdapter).items
        } while (System.currentTimeMillis() < end && items.isEmpty())
        return items.map { (it as AlertListItem).text.resolveString(context) }
    }

    private fun RecyclerView.shownAfterwards(): List<String> {
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        return (adapter as SquireListAdapter).items.map { (it as AlertListItem).text.resolveString(context) }
    }

    /** The row of the first alert, bound as the list binds it. */
    private fun RecyclerView.firstRow(): RecyclerView.ViewHolder {
        val adapter = adapter as SquireListAdapter
        return adapter.createViewHolder(this, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
    }

    @After
    fun reset() = Toothpick.reset()

    @Test
    fun errorIsShownOnTopAsItsTextAndSwipedAway() {
        val list = showAlertShower()
        val converter = object : ThrowableToTextConverter {
            override fun convert(error: Throwable) = Text.PlainText("No connection: ${error.message}")
        }
        runBlocking {
            AlertEffects.ShowError<Unit, Unit>(RuntimeException("timeout")) { inputs to converter }.body(this, Unit)
        }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("No connection: timeout"), list.texts())

        // the swipe ends the alert's countdown, and the alert goes
        val holder = list.firstRow()
        AlertItemTouchCallback { it.animator?.end() }.onSwiped(holder, androidx.recyclerview.widget.ItemTouchHelper.LEFT)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), list.shownAfterwards())
    }
}
