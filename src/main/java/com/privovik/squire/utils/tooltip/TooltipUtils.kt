package com.privovik.squire.utils.tooltip

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import dimens.dimen
import dimens.dimenPx
import kotlin.math.roundToInt
import popup.ArrowAlignment
import popup.Popup
import popup.PopupAnimation
import popup.PopupBuilder

fun createTooltip(context: Context, text: Text.ResText): Popup {
    val builder = PopupBuilder(context)
    builder.arrowVisible = true
    // dp values are converted with the system display metrics, not the context's. For example,
    // 12dp at density 2.0 gives 24px.
    builder.marginStart = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
    ).roundToInt()

    builder.marginEnd = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
    ).roundToInt()

    val builderContext = builder.context
    builder.paddingTop = R.dimen.grid_1_5.dimenPx(builderContext)
    builder.paddingBottom = R.dimen.grid_1_5.dimenPx(builderContext)
    builder.paddingStart = R.dimen.grid_1_5.dimenPx(builderContext)
    builder.paddingEnd = R.dimen.grid_2.dimenPx(builderContext)

    builder.alignment = ArrowAlignment.ALIGN_ANCHOR
    builder.arrowSize = R.dimen.grid_1.dimen(builderContext)

    builder.alpha = 0.9f
    builder.cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
    ).roundToInt()

    builder.marginTop = R.dimen.grid_4.dimenPx(builderContext)
    builder.marginBottom = R.dimen.grid_4.dimenPx(builderContext)

    // START with CENTER_VERTICAL places the text at the start edge, centred in height.
    builder.gravity = Gravity.START or Gravity.CENTER_VERTICAL

    // Colours resolve against the caller's context, while the paddings use the builder's context.
    builder.backgroundColor = Color.ThemeColor(R.attr.squireColorSecondary).resolve(context)

    builder.textForm = Text.ColoredText(
        Color.ThemeColor(R.attr.squireColorOnSecondary),
        Text.AppearanceText(
            R.style.TextAppearance_Squire_Footnote,
            text
        )
    ).resolve(context)

    builder.animation = PopupAnimation.FADE
    builder.outsideTouchDismiss = builder.outsideTouchDismiss
    return Popup(builderContext, builder)
}
