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
        org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(timber.log.Timber.DebugTree())
        val app = RunningApp().settle(1000)
        println("DBG ---- started")
        val va = android.animation.ValueAnimator.ofInt(0, 720).setDuration(4000)
        va.start(); app.settle(300)
        println("DBG plain animator running=${va.isRunning} value=${va.animatedValue}")
        val va2 = android.animation.ValueAnimator().apply { setIntValues(0, 720); duration = 4000L; interpolator = android.view.animation.AccelerateDecelerateInterpolator() }
        va2.start(); app.settle(300)
        println("DBG app-like animator running=${va2.isRunning} value=${va2.animatedValue}")
        val scope = Toothpick.openScope(app.activity.scopeName)
        val f = app.activity.supportFragmentManager.findFragmentById(R.id.alertsContainer)
        println("DBG fragment=$f view=${f?.view} parent=${f?.view?.parent} shown=${f?.view?.isShown} container=${app.activity.findViewById<View>(R.id.alertsContainer).let { "${it.width}x${it.height} ${it.isShown}" }}")
        val inputs = scope.getInstance(AlertShower.Inputs::class.java)
        println("DBG subs=${inputs.subscriptionCount.value}")
        val frag = f as AlertShowerFragment
        frag.viewModel.stateLiveData.observeForever { println("DBG observed " + it + " scale=" + android.animation.ValueAnimator.getDurationScale()) }
        println("DBG ---- emit")
        runBlocking { inputs.emit(AlertShower.Input.ShowAlert(Text.PlainText("Hello alert"), AlertType.Error)) }
        println("DBG state0=${frag.viewModel.stateLiveData.value}")
        for (i in 1..6) { app.settle(100); println("DBG state$i=${frag.viewModel.stateLiveData.value} items=${(frag.view as RecyclerView).adapter?.itemCount}") }
        val list = app.activity.findViewById<RecyclerView>(R.id.primaryList)
        println("DBG same=" + (Toothpick.openScope(frag.scopeName).getInstance(AlertShower.Inputs::class.java) === inputs) + " depsSame=" + (Toothpick.openScope(frag.scopeName).getInstance(AlertShower.Deps::class.java).inputs === inputs))
        frag.viewModel.dispatch(AlertShower.Msg.Input(AlertShower.Input.ShowAlert(Text.PlainText("Direct alert"), AlertType.Error)))
        app.settle(300)
        println("DBG direct=${frag.viewModel.stateLiveData.value}")
        val vm = frag.viewModel
        val lazyRt = com.privovik.common.presentation.viewmodel.EffektViewModel::class.java.getDeclaredField("runtime\$delegate").apply { isAccessible = true }.get(vm) as Lazy<*>
        val rt = lazyRt.value as com.privovik.mvu.v2.EffektRuntime<*, *, *>
        println("DBG rt initialized=${lazyRt.isInitialized()} active=${rt.coroutineContext[kotlinx.coroutines.Job]} state=${rt.state} observers=${rt.observers.size}")
        println("DBG list=$list items=${(list?.adapter as? SquireListAdapter)?.items} children=${list?.childCount} size=${list?.width}x${list?.height} shown=${list?.isShown}")
        println("DBG texts=${app.texts()}")
    }
}
