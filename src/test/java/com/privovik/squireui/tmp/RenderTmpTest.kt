package com.privovik.squireui.tmp

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.LinearLayout
import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import com.privovik.squireui.layOut
import com.privovik.squireui.showInActivity
import com.privovik.squireui.widgets.calendar.DayBinderManager
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem
import com.privovik.squireui.widgets.calendar.ScheduleCalendarWidget
import com.privovik.squireui.widgets.calendar.delegates.DslSquireDelegate
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer
import com.privovik.squireui.widgets.calendar.delegates.UndisplayedDayBinderBlock
import com.privovik.squireui.widgets.calendar.delegates.UndisplayedDayPredicate
import com.privovik.squireui.widgets.calendar.delegates.labelDayDelegate
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenderTmpTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun render() {
        val (activity, root) = showInActivity { context ->
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(ComponentItemInputTextBinding.inflate(context.layoutInflater).root.apply { setTitle("Name"); setError("Enter your name") })
                addView(ComponentItemInputPhoneBinding.inflate(context.layoutInflater).root.apply { setTitle("Phone"); defaultCountryIsoCode = "US" })
                addView(ScheduleCalendarWidget(context).apply {
                    calendarView.dayBinder = DayBinderManager(::SquireViewContainer, { _, _ -> },
                        ScheduleCalendarWidget.DataProvider({ null }, { LocalDate.MIN }, { null }),
                        listOf(labelDayDelegate(Color.ResColor(R.color.primaryLabel)), DslSquireDelegate(UndisplayedDayPredicate(), UndisplayedDayBinderBlock())) as List<DayDelegate<DayItem, SquireViewContainer>>)
                })
            }
        }
        layOut(activity)
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(File("/tmp/sq-render.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
