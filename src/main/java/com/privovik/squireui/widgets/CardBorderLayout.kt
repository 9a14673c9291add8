package com.privovik.squireui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovik.common.lazySet
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColor
import n4.d_2
import xk.h_2
import xk.k_2
import yu.c_2

class CardBorderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Setting this rebuilds the animator set, so the next run pulses toward the new colour.
     */
    var strokeDefaultColor by lazySet(resolveColor(R.color.systemGray4, context)) {
        updateAnimatorSet()
    }
    var strokeDarkerColor by lazySet(resolveColor(R.color.systemGray2, context)) {
        updateAnimatorSet()
    }

    private var strokeNormalWidth by lazySet(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    ) {
        updateAnimatorSet()
    }

    private var strokeBigWidth by lazySet(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    ) {
        updateAnimatorSet()
    }

    /**
     * When true, the width animation starts from 0 and the margin scale-up is added to the set.
     */
    private var animateFromInvisible by lazySet(true) {
        updateAnimatorSet()
    }

    private var borderRadius by lazySet(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19f, resources.displayMetrics)
    ) {
        updateAnimatorSet()
    }

    private var borderMargins by lazySet(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    ) {
        updateAnimatorSet()
    }

    private val borderView = View(context)
    private lateinit var bgShapeDrawable: h_2
    /**
     * Switches the background between the shape drawable and none; the animator set is left as is.
     */
    var isBorderEnabled by lazySet(true) {
        borderView.background = if (it) bgShapeDrawable else null
    }

    private lateinit var animatorSet: AnimatorSet

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            com.privovik.squireui.R.styleable.CardBorderLayout,
            defStyleAttr,
            0
        )
        // Styleable indices: 0 animateFromInvisible, 1 margins, 2 radius. Each falls back to the
        // current default.
        borderRadius = array.getDimension(2, borderRadius)
        borderMargins =
            array.getDimension(1, borderMargins)
        animateFromInvisible = array.getBoolean(0, animateFromInvisible)
        array.recycle()

        // Index 0 puts the border behind every other child.
        addView(
            borderView, 0, d_2(0, 0).apply {
                // pin all four edges to the parent
                l = 0
                i = 0
                t = 0
                v = 0
            })


        val shapeDrawable = h_2(
            k_2().apply {
                val radius = borderRadius
                // every corner gets the same treatment, then the same radius
                val cornerTreatment = v00.k_2.j0(0)
                a = cornerTreatment
                val firstCornerSize = k_2.b(cornerTreatment)
                if (firstCornerSize != -1f) {
                    f(firstCornerSize)
                }
                b = cornerTreatment
                val secondCornerSize = k_2.b(cornerTreatment)
                if (secondCornerSize != -1f) {
                    g(secondCornerSize)
                }
                c = cornerTreatment
                val thirdCornerSize = k_2.b(cornerTreatment)
                if (thirdCornerSize != -1f) {
                    e(thirdCornerSize)
                }
                d = cornerTreatment
                val fourthCornerSize = k_2.b(cornerTreatment)
                if (fourthCornerSize != -1f) {
                    d(fourthCornerSize)
                }
                c(radius)
            }.a()
        )
        // Colour 0 is fully transparent.
        shapeDrawable.n(ColorStateList.valueOf(0))
        borderView.background = shapeDrawable

        // Must be assigned before isBorderEnabled below: its block reads this lateinit property.
        bgShapeDrawable = shapeDrawable
        isBorderEnabled = true
        animatorSet = createAnimatorSet()

        // Starting and then ending at once moves every animator to its end value without playing
        // it. The width ends at strokeNormalWidth, the colour at strokeDefaultColor and the scale
        // at 0.
        animatorSet.start()
        animatorSet.end()
    }

    private fun updateAnimatorSet() {
        val set = createAnimatorSet()
        animatorSet = set
    }

    private fun getScaleUpAnimator(): ValueAnimator {
        // Runs from twice borderMargins down to 0.
        return ValueAnimator.ofInt(c_2.b(2 * borderMargins), 0).apply {
            duration = 300

            addUpdateListener(CardBorderUpdateListener(this@CardBorderLayout, 2))
        }
    }

    private fun getStrokeColorAnimator(): ValueAnimator {
        // A pulse of default, darker, default over 600 ms, ending on the colour it started from.
        return ValueAnimator.ofArgb(strokeDefaultColor, strokeDarkerColor, strokeDefaultColor)
            .apply {
                duration = 600

                addUpdateListener(CardBorderUpdateListener(this@CardBorderLayout, 0))
            }
    }

    private fun getStrokeWidthAnimator(): ValueAnimator {
        // Rises to strokeBigWidth, then settles on strokeNormalWidth.
        return ValueAnimator.ofFloat(
            if (animateFromInvisible) 0f else strokeNormalWidth,
            strokeBigWidth,
            strokeNormalWidth
        ).apply {
            duration = 600

            addUpdateListener(CardBorderUpdateListener(this@CardBorderLayout, 1))
        }
    }

    /**
     * All animators run together. The longest lasts 600 ms; the optional scale-up lasts 300 ms.
     */
    fun createAnimatorSet(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()
        animators.add(getStrokeWidthAnimator())
        animators.add(getStrokeColorAnimator())
        if (animateFromInvisible) {
            animators.add(getScaleUpAnimator())
        }
        animatorSet.playTogether(animators)
        return animatorSet
    }

    companion object
}
