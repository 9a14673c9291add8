package com.privovik.alerts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.alerts.data.AlertType
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.resources.Text
import com.privovik.splash.forceupdate.CheckUpdateRequest
import com.privovik.splash.forceupdate.ForceUpdateApi
import com.privovik.splash.forceupdate.ForceUpdateStorage
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class Feat4DebugTest {
    @Test
    fun debug() {
        val app = RunningApp().settle(1000)
        val scope = Toothpick.openScope(app.activity.scopeName)
        println("DBG ff=" + FeatureConfig.forceUpdate.isEnabled(scope.getInstance(ConfigProvider::class.java)) + " due=" + scope.getInstance(ForceUpdateStorage::class.java).isCheckDue())
        try {
            println("DBG api=" + runBlocking { scope.getInstance(ForceUpdateApi::class.java).validateVersion(CheckUpdateRequest("android", "x", "1.0")) })
        } catch (e: Throwable) { println("DBG api threw"); e.printStackTrace(System.out) }
        val f = app.activity.supportFragmentManager.findFragmentById(R.id.alertsContainer)
        println("DBG fragment=$f view=${f?.view} parent=${f?.view?.parent} shown=${f?.view?.isShown} container=${app.activity.findViewById<View>(R.id.alertsContainer).let { "${it.width}x${it.height} ${it.isShown}" }}")
        val inputs = scope.getInstance(AlertShower.Inputs::class.java)
        println("DBG subs=${inputs.subscriptionCount.value}")
        val frag = f as AlertShowerFragment
        runBlocking { inputs.emit(AlertShower.Input.ShowAlert(Text.PlainText("Hello alert"), AlertType.Error)) }
        println("DBG state0=${frag.viewModel.stateLiveData.value}")
        for (i in 1..6) { app.settle(100); println("DBG state$i=${frag.viewModel.stateLiveData.value} items=${(frag.view as RecyclerView).adapter?.itemCount}") }
        val list = app.activity.findViewById<RecyclerView>(R.id.primaryList)
        println("DBG list=$list items=${(list?.adapter as? SquireListAdapter)?.items} children=${list?.childCount} size=${list?.width}x${list?.height} shown=${list?.isShown}")
        println("DBG texts=${app.texts()}")
    }
}
