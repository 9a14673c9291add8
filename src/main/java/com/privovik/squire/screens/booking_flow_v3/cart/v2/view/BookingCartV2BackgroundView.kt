/*
 * Draws a shadowed rounded panel that turns from an inset floating button shape into a full-width
 * sheet reaching the screen bottom as progress moves from 0 to 1. Colors, dimensions and drawing
 * objects are set up once in init and reused on every draw. Setting progress stores it, derives a
 * decelerated copy used only for the color blend, and asks for a redraw. onDraw uses raw progress
 * to shrink the side margins, the bottom gap and the bottom corner radii.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute

class BookingCartV2BackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val buttonBackgroundColor: Int
    private val backgroundColor: Int
    /**
     * When both theme colors match, onDraw skips the blend, and the paint keeps the
     * backgroundColor set in init.
     */
    private val hasColorTransition: Boolean
    private val paint: Paint
    private val buttonHeight: Float
    private val cornerRadius: Float
    private val sideMargin: Float
    private val bottomMargin: Float
    private val path: Path
    private val bounds: RectF
    private val cornerRadii: FloatArray
    private val location: IntArray
    private val argbEvaluator: ArgbEvaluator
    private val interpolator: DecelerateInterpolator

    // Bottom system bars inset, 0 when the view has no root insets yet
    private val bottomInset
            by lazy {
                // Read once on first access from onDraw and cached by lazy, so later inset changes
                // are not picked up.
                ViewCompat.getRootWindowInsets(this)
                    ?.getInsets(WindowInsetsCompat.Type.systemBars())
                    ?.bottom ?: 0
            }

    /**
     * Expected range is 0 to 1. Geometry in onDraw uses this raw value, not the interpolated one.
     */
    var progress: Float = 0.0F
        set(value) {
            field = value
            // DecelerateInterpolator(2f) gives 1 - (1 - x)^4, so progress 0.5 yields 0.9375 and
            // most of the color change happens early.
            interpolatedProgress = interpolator.getInterpolation(value)
            invalidate()
        }

    private var interpolatedProgress = 0.0F

    init {
        val dimen4 = resources.getDimensionPixelSize(R.dimen.grid_2).toFloat()
        val dimen2 = resources.getDimensionPixelSize(R.dimen.grid_1).toFloat()
        val shadowColor = Color.parseColor("#1A000000")

        buttonBackgroundColor =
            resolveColorAttribute(R.attr.squireColorCartButtonBackground, context)
        backgroundColor =
            resolveColorAttribute(R.attr.squireColorCartBackground, context)

        hasColorTransition = buttonBackgroundColor != backgroundColor

        paint = Paint().apply {
            color = backgroundColor
            style = Paint.Style.FILL
            // The shadow blurs by grid_2 and is offset downward by grid_1.
            setShadowLayer(dimen4, 0f, dimen2, shadowColor)
        }

        buttonHeight = resources
            .getDimensionPixelSize(R.dimen.booking_cart_floating_button_height)
            .toFloat()

        cornerRadius = resources
            .getDimensionPixelSize(R.dimen.grid_2)
            .toFloat()

        sideMargin = resources
            .getDimensionPixelSize(R.dimen.booking_cart_floating_margin_sides)
            .toFloat()

        bottomMargin = resources
            .getDimensionPixelSize(R.dimen.booking_cart_floating_margin_bot)
            .toFloat()

        path = Path()
        bounds = RectF()
        cornerRadii = FloatArray(8)
        location = IntArray(2)
        argbEvaluator = ArgbEvaluator()
        interpolator = DecelerateInterpolator(2f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()

        // This is linear in progress: with sideMargin 16 and progress 0.25, the inset is 12 on
        // each side.
        val horizontalInset = (1f - progress) * sideMargin
        val bottomOffset = (bottomMargin + bottomInset) * (1f - progress)
        val bottomCornerRadius = (1f - progress) * cornerRadius

        getLocationOnScreen(location)

        // The distance from the view's top to the root view's bottom, minus the offset, in local
        // coordinates. For example, root height 2000, view top 1800, margin 16 and inset 48 at
        // progress 0 give 136. The result is never less than buttonHeight.
        val bottom = (rootView.height - location[1] - bottomOffset)
            .coerceAtLeast(buttonHeight)

        bounds.set(
            /* left = */ horizontalInset,
            /* top = */ 0f,
            /* right = */ width - horizontalInset,
            /* bottom = */ bottom
        )

        // Top corners keep their radius, bottom corners flatten as progress grows
        cornerRadii.apply {
            // The pairs are x and y radii in the order top-left, top-right, bottom-right,
            // bottom-left.
            this[0] = cornerRadius
            this[1] = cornerRadius
            this[2] = cornerRadius
            this[3] = cornerRadius
            this[4] = bottomCornerRadius
            this[5] = bottomCornerRadius
            this[6] = bottomCornerRadius
            this[7] = bottomCornerRadius
        }

        path.addRoundRect(bounds, cornerRadii, Path.Direction.CW)

        if (hasColorTransition) {
            // A fraction of 0 gives the button color and 1 gives the cart background color.
            paint.color = argbEvaluator
                .evaluate(interpolatedProgress, buttonBackgroundColor, backgroundColor) as Int
        }

        canvas.drawPath(path, paint)
    }
}
