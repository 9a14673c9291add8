/*
 * Draws an animated rounded border behind a ConstraintLayout's children. A full-size view pinned
 * to the parent carries a MaterialShapeDrawable, and an AnimatorSet plays stroke width, stroke
 * color and, optionally, a margin scale-up together. Each configurable value is held through
 * lazySet, whose callback rebuilds the animator set from the current values. Each animator reports
 * updates through a CardBorderUpdateListener that gets this layout and an index. The init block
 * reads XML attributes, builds the drawable, then runs the set to its end state once.
 */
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
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.math.roundToInt

class CardBorderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Colors for the stroke pulse, which goes from default to darker and back to default.
     */
    var strokeDefaultColor by lazySet(context.resolveColor(R.color.systemGray4)) {
        updateAnimatorSet()
    }
    var strokeDarkerColor by lazySet(context.resolveColor(R.color.systemGray2)) {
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
    internal lateinit var bgShapeDrawable: MaterialShapeDrawable
    var isBorderEnabled by lazySet(true) {
        borderView.background = if (it) bgShapeDrawable else null
    }

    lateinit var animatorSet: AnimatorSet

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            com.privovik.squireui.R.styleable.CardBorderLayout,
            defStyleAttr,
            0
        )
        // Attributes are read by raw styleable index (2 radius, 1 margins, 0
        // animateFromInvisible), and the current defaults apply when an attribute is absent.
        borderRadius = array.getDimension(2, borderRadius)
        borderMargins =
            array.getDimension(1, borderMargins)
        animateFromInvisible = array.getBoolean(0, animateFromInvisible)
        array.recycle()

        // Inserted at index 0 with zero size so it draws beneath the XML children and, through the
        // constraints, matches the parent's bounds.
        addView(
            borderView, 0, LayoutParams(0, 0).apply {
                // pin all four edges to the parent
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })


        // every corner gets the same rounded treatment and radius
        val shapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, borderRadius).build()
        )
        // ARGB 0 is fully transparent, so only the stroke shows.
        shapeDrawable.setFillColor(ColorStateList.valueOf(0))
        borderView.background = shapeDrawable

        // Assigned before isBorderEnabled is set because that property's callback reads
        // bgShapeDrawable, which is lateinit.
        bgShapeDrawable = shapeDrawable
        isBorderEnabled = true
        animatorSet = createAnimatorSet()

        // Ending right after starting jumps every animator to its final value, so the border
        // begins at rest without a visible run.
        animatorSet.start()
        animatorSet.end()
    }

    private fun updateAnimatorSet() {
        val set = createAnimatorSet()
        animatorSet = set
    }

    private fun getScaleUpAnimator(): ValueAnimator {
        // Counts down from twice the margins to zero in 300 ms; with 4dp margins at density 2 that
        // is 8px, so 16 down to 0.
        return ValueAnimator.ofInt((2 * borderMargins).roundToInt(), 0).apply {
            duration = 300

            addUpdateListener(CardBorderUpdateListener(this@CardBorderLayout, 2))
        }
    }

    private fun getStrokeColorAnimator(): ValueAnimator {
        return ValueAnimator.ofArgb(strokeDefaultColor, strokeDarkerColor, strokeDefaultColor)
            .apply {
                duration = 600

                addUpdateListener(CardBorderUpdateListener(this@CardBorderLayout, 0))
            }
    }

    private fun getStrokeWidthAnimator(): ValueAnimator {
        // Goes from start to big to normal over 600 ms; at density 2 with animateFromInvisible
        // that is 0, 4, 2 px.
        return ValueAnimator.ofFloat(
            if (animateFromInvisible) 0f else strokeNormalWidth,
            strokeBigWidth,
            strokeNormalWidth
        ).apply {
            duration = 600

            addUpdateListener(CardBorderUpdateListener(this@CardBorderLayout, 1))
        }
    }

    fun createAnimatorSet(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()
        animators.add(getStrokeWidthAnimator())
        animators.add(getStrokeColorAnimator())
        // The scale-up only joins the set when animating from invisible; all chosen animators
        // start together.
        if (animateFromInvisible) {
            animators.add(getScaleUpAnimator())
        }
        animatorSet.playTogether(animators)
        return animatorSet
    }

    companion object
}
