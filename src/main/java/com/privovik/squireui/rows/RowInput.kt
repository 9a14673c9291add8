/*
 * Builds a horizontal row with a label at the start, an optional small icon, and a value that
 * lines up at the end. The constructor reads the styled attributes once and keeps the bold flag,
 * the primary colour and the filled appearance in fields. It then adds the label, then the
 * optional icon, then the value. setFilled reuses those stored fields later to switch the value
 * between a filled look and a link look.
 */
package com.privovik.squireui.rows

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.dpToPx
import com.privovik.squireui.utils.themeAttrResId
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt

class RowInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val labelView = MaterialTextView(context, attrs, defStyleAttr, defStyleRes)

    val inputView = MaterialTextView(context, attrs, defStyleAttr, defStyleRes)

    val showMore = ImageView(context, attrs, defStyleAttr, defStyleRes)

    val bold: Boolean

    val primaryColor: Int

    val filledAppearance: Int

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            com.privovik.squireui.R.styleable.RowInput,
            defStyleAttr,
            defStyleRes
        )

        // Attributes are read by raw index into the RowInput styleable array, so these numbers
        // must follow that array's order; unset strings come back null.
        val label = a.getString(5)
        val input = a.getString(0)

        val isFilled = a.getBoolean(4, true)
        val isLabelBold = a.getBoolean(8, false)
        bold = a.getBoolean(3, false)
        val expandLabels = a.getBoolean(9, false)
        val showMoreEnabled = a.getBoolean(12, false)

        val showMoreIcon = a.getDrawable(7)

        // The fallback colours are theme attributes. primaryColor is kept in a field because
        // setFilled applies it again after construction.
        val labelColor = a.getColor(
                6,
                Color.ThemeColor(R.attr.squireColorSecondaryLabel)
                    .resolve(context)
        )
        primaryColor = a.getColor(
                2,
                Color.ThemeColor(R.attr.squireColorPrimaryLabel)
                    .resolve(context)

        )

        // Both appearances fall back to the theme's body text appearance, but only the filled one
        // is stored, for setFilled.
        val labelAppearance = a.getResourceId(
            11,
            themeAttrResId(R.attr.textAppearanceBody1, context)
        )
        filledAppearance = a.getResourceId(
            10,
            themeAttrResId(R.attr.textAppearanceBody1, context)
        )

        // Every value is read by this point; the TypedArray must not be used after it is recycled.
        a.recycle()

        // expandLabels decides which child stretches. With it, the label gets width 0 and weight 1
        // and takes the leftover space; without it, the value does.
        val labelParams = LayoutParams(
                if (expandLabels) 0 else LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )

        labelParams.weight = if (expandLabels) 1f else 0f

        this.labelView.id = View.generateViewId()
        this.labelView.text = label
        this.labelView.layoutParams = labelParams
        // The drawable from attributes is drawn after the label text; a null drawable shows
        // nothing.
        this.labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, showMoreIcon, null)
        this.labelView.setTextAppearance(labelAppearance)
        this.labelView.typeface = if (isLabelBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        this.labelView.setTextColor(labelColor)

        this.addView(this.labelView)

        // The icon view goes in at index 1 while only the label has been added, so the value added
        // later ends up after it.
        if (showMoreEnabled) {
            this.setIcon(Image.ResImage(R.drawable.ic_expand_more_24dp))
        }

        val inputParams = LayoutParams(
                if (expandLabels) LayoutParams.WRAP_CONTENT else 0,
                LayoutParams.WRAP_CONTENT)
        inputParams.marginStart = resources.getDimensionPixelSize(R.dimen.grid_1)
        inputParams.weight = if (expandLabels) 0f else 1f

        this.inputView.text = input

        this.inputView.layoutParams = inputParams
        this.inputView.gravity = Gravity.END

        // setFilled reads bold, primaryColor and filledAppearance, so it has to run after they are
        // assigned above.
        this.setFilled(isFilled)

        this.addView(this.inputView)
    }

    /**
     * If the icon view is already attached, only its drawable changes. Otherwise it is sized to
     * ICON_SIZE_DP square, centred vertically and inserted at index 1, between the label and the
     * value. The parent check keeps the view from being added twice, which would throw.
     */
    fun setIcon(icon: Image) {
        val showMoreIcon = icon.resolve(context)
        val showMoreView = showMore
        if (showMoreView.parent != null) {
            showMoreView.setImageDrawable(showMoreIcon)
        } else {
            val iconWidth = resources.dpToPx(ICON_SIZE_DP)
            val iconHeight = resources.dpToPx(ICON_SIZE_DP)
            val params = LayoutParams(iconWidth, iconHeight)
            params.gravity = Gravity.CENTER_VERTICAL
            params.setMargins(context.resources.getDimension(R.dimen.grid_1).roundToInt(), 0, 0, 0)
            showMoreView.setImageDrawable(showMoreIcon)
            showMoreView.layoutParams = params
            addView(showMoreView, 1)
        }
    }

    /**
     * Filled uses the stored appearance and primary colour; unfilled uses the theme's link
     * appearance and link colour. The typeface is set after setTextAppearance because applying an
     * appearance can replace it.
     */
    fun setFilled(isFilled: Boolean) {
        val selectedAppearance: Int = if (isFilled) {
            filledAppearance
        } else {
            themeAttrResId(R.attr.textAppearanceLink1, context)
        }

        val inputView = this.inputView
        inputView.setTextAppearance(selectedAppearance)
        inputView.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        if (isFilled) {
            // if input is filled, we use primary color for text

            inputView.setTextColor(primaryColor)
        } else {
            // if input is not filled, we use link text color for text
            val colorKey = Color.ThemeColor(R.attr.squireColorLinkLabel)
            inputView.setTextColor(colorKey.resolve(context))
        }

    }

    fun setInput(value: String?) {
        this.inputView.text = value
    }

    fun setLabel(value: String?) {
        this.labelView.text = value
    }

    /**
     * dimenRes is a dimension resource id. Its pixel size goes to both the label and the value, so
     * the two stay the same size.
     */
    fun setTextSize(dimenRes: Int) {
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension((dimenRes)))
        this.inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension((dimenRes)))
    }

    fun setInput(value: Text?) {
        this.inputView.text = value?.resolve(context)
    }

}

/**
 * Width and height of the icon view in dp; setIcon converts it to pixels.
 */
private const val ICON_SIZE_DP = 16
