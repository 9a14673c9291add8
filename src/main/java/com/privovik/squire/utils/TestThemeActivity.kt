/*
 * Shows the test theme layout, then re-binds the large title with its own current text inside the
 * large-title text appearance, so the layout's string is restyled through bindText instead of
 * being replaced.
 */
package com.privovik.squire.utils

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.bindText

class TestThemeActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_test_theme)

    // The !! throws if the layout has no view with this id.
    val largeTitleDynamic = findViewById<TextView>(R.id.largeTitleDynamic)!!
    largeTitleDynamic.bindText(
        Text.AppearanceText(
            appearance = R.style.TextAppearance_Squire_LargeTitle,
            child = Text.PlainText(largeTitleDynamic.text.toString())
        )
    )
  }
}
