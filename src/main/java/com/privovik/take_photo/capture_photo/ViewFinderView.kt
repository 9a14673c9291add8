/*
 * Draws a translucent black mask over the view with a rounded square of full view width cut clear,
 * and can add white lines that split the square into thirds. onMeasure computes the square's top,
 * bottom and size and rebuilds the path and line positions. onDraw only reads these values, so a
 * measure pass must come before drawing. getCropInfoForImageSize reports the same square in this
 * view's pixels.
 */
package com.privovik.take_photo.capture_photo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.privovik.squirecutzconnect.R
import com.privovik.take_photo.photo_preview.CropInfo

class ViewFinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maskColor = ContextCompat.getColor(context, R.color.black)
    private val guideColor = ContextCompat.getColor(context, R.color.white)
    /**
     * CLEAR erases the layer's pixels wherever the frame path is filled.
     */
    private val xFer = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val frameRectF = Path()
    private val rect = RectF()
    private val showGuides: Boolean

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            com.privovik.features.take_photo.R.styleable.attributeIds,
            0,
            0
        )
        showGuides = try {
            // Index 0 of the styleable array; guides are shown when the attribute is not set.
            attributes.getBoolean(0, true)
        } finally {
            attributes.recycle()
        }
        // The hardware layer gives the view its own offscreen buffer, so CLEAR erases only the
        // mask drawn here instead of leaving an opaque hole.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Mask the entire screen
        paint.xfermode = null
        paint.color = maskColor
        // Set after color because setting color also replaces alpha; 180 of 255 leaves the mask
        // about 70% opaque.
        paint.alpha = 180
        paint.style = Paint.Style.FILL
        canvas.drawPaint(paint)

        // Clear the rounded square frame from the mask to reveal what lies beneath
        paint.xfermode = xFer
        paint.style = Paint.Style.FILL
        canvas.drawPath(frameRectF, paint)

        if (showGuides) {
            paint.xfermode = null
            paint.style = Paint.Style.STROKE
            paint.color = guideColor
            paint.strokeWidth = .5f
            // Horizontal lines span the full frame width, and vertical lines run from top to
            // bottom of the square only.
            horizontalGuides.forEach { y -> canvas.drawLine(0f, y, frameSize, y, paint) }
            verticalGuides.forEach { x -> canvas.drawLine(x, top, x, bottom, paint) }
        }
    }

    private var top = 0f
    private val horizontalGuides = FloatArray(2)
    private val verticalGuides = FloatArray(2)
    private var bottom = 0f
    private var frameSize = 0f
    private val radiusFloats = FloatArray(8).apply {
        // All eight values (x and y radius for each corner) use the same dimension, so every
        // corner is equally rounded.
        repeat(8) { i -> this[i] = resources.getDimension(R.dimen.grid_2) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The square sits a quarter of the spare height down: 1080x1920 gives top 210, frameSize
        // 1080, bottom 1290. Height below width gives a negative top.
        top = (measuredHeight - measuredWidth) / 4f
        frameSize = measuredWidth.toFloat()
        bottom = top + frameSize

        frameRectF.reset()
        rect.set(0f, top, frameSize, top + frameSize)
        frameRectF.addRoundRect(rect, radiusFloats, Path.Direction.CW)

        // With frameSize 1080 and top 210, horizontal lines fall at 570 and 930, and vertical
        // lines fall at 360 and 720.
        val furtherSplit = frameSize / 3f
        horizontalGuides[0] = top + furtherSplit
        horizontalGuides[1] = top + furtherSplit + furtherSplit
        verticalGuides[0] = furtherSplit
        verticalGuides[1] = furtherSplit.times(2f)
    }

    /**
     * The square frame within this view's size, as the photo under it is to be cropped.
     */
    fun getCropInfoForImageSize(): CropInfo =
        CropInfo(width, height, 0, top.toInt(), frameSize.toInt(), bottom.toInt())
}
