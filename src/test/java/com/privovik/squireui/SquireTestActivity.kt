package com.privovik.squireui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.privovik.squirecutzconnect.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A resumed AppCompat activity in the kit's theme, showing [content] at phone size. */
internal fun <V : View> showInActivity(content: (AppCompatActivity) -> V): Pair<AppCompatActivity, V> {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    val activity = controller.get()
    activity.setTheme(R.style.Theme_Squire)
    controller.create().start().resume().visible()
    val view = content(activity)
    activity.setContentView(FrameLayout(activity).apply {
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })
    layOut(activity)
    return activity to view
}

/** Runs what is posted to the main thread and lays the window out at 1080x1920. */
internal fun layOut(activity: AppCompatActivity) {
    shadowOf(Looper.getMainLooper()).idle()
    val root = activity.window.decorView
    root.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
    )
    root.layout(0, 0, 1080, 1920)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits (main looper included) until [done] holds, for work that the list diffs off the main thread. */
internal fun awaitMain(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}
