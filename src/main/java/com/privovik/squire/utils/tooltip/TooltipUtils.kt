/*
 * Builds, but does not show, a Balloon tooltip for the given text. It uses the secondary theme
 * colour at 0.9 alpha with fade animation and an arrow positioned by the anchor. Margins, padding,
 * arrow size and corner radius mix fixed dp values with grid dimension resources.
 */
package com.privovik.squire.utils.tooltip

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import kotlin.math.roundToInt
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

fun createTooltip(context: Context, text: Text.ResText): Balloon {
    val builder = Balloon.Builder(context)
    builder.isVisibleArrow = true
    // These dp values use the system display metrics rather than the context's: at density 2, 12dp
    // becomes 24px.
    builder.marginLeft = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
    ).roundToInt()

    builder.marginRight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
    ).roundToInt()

    val builderContext = context
    builder.paddingTop = builderContext.resources.getDimensionPixelSize(R.dimen.grid_1_5)
    builder.paddingBottom = builderContext.resources.getDimensionPixelSize(R.dimen.grid_1_5)
    builder.paddingLeft = builderContext.resources.getDimensionPixelSize(R.dimen.grid_1_5)
    builder.paddingRight = builderContext.resources.getDimensionPixelSize(R.dimen.grid_2)

    builder.arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
    builder.arrowSize = builderContext.resources.getDimension(R.dimen.grid_1).toInt()

    builder.alpha = 0.9f
    // The radius is rounded to whole pixels before being handed back as a float.
    builder.cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
    ).roundToInt().toFloat()

    builder.marginTop = builderContext.resources.getDimensionPixelSize(R.dimen.grid_4)
    builder.marginBottom = builderContext.resources.getDimensionPixelSize(R.dimen.grid_4)

    builder.textGravity = Gravity.START or Gravity.CENTER_VERTICAL

    builder.backgroundColor = Color.ThemeColor(R.attr.squireColorSecondary).resolve(context)

    // The appearance style wraps the text, the theme colour wraps that, and both are resolved
    // against the context here.
    builder.text = Text.ColoredText(
        Color.ThemeColor(R.attr.squireColorOnSecondary),
        Text.AppearanceText(
            R.style.TextAppearance_Squire_Footnote,
            text
        )
    ).resolve(context)

    builder.balloonAnimation = BalloonAnimation.FADE
    builder.dismissWhenTouchOutside = builder.dismissWhenTouchOutside
    return builder.build()
}
