/*
 * A checkable card that shows one service's title, description, cost and duration, and switches
 * between an idle and a selected look. Assigning state drives the recolouring: every colour pair
 * is resolved once from theme attributes at construction, and the setter either runs an animator
 * set between the pair or applies the target values at once. bind fills the texts and decides, on
 * the next layout if there is no description, whether the info icon stays visible.
 * getShowingInfoAnimator and getHidingInfoAnimator measure title and description against the
 * guidelines and return animators that grow or shrink the card, title and description heights
 * together; they read current view sizes, so the card must already be laid out. getInfoIconRect
 * and getTopLeftPoint report window coordinates of the icon and the card.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.privovik.common.Point
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R.styleable
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute as colorFromAttr
import com.google.android.material.card.MaterialCardView

class ServiceWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : MaterialCardView(context, attrs, defStyle) {

    companion object

    var state: State? = null
        set(value) {
            // A null assignment is ignored, so once a state is set the property can never go back
            // to null.
            if (value == null) return
            // State subclasses are plain classes without equals, so this is an identity check: a
            // fresh Idle(false) instance always passes even when the card is already idle.
            if (field == value) return
            field = value
            val isAnimated = value.isAnimated()
            val idle = value is State.Idle

            // These locals shadow the properties of the same names, so the duration text below
            // animates between selectedInfoColor and idleInfoColor, not the tint-list-derived
            // getters.
            val infoViewSelectedColor = selectedInfoColor
            val infoViewDefaultColor = idleInfoColor
            val titleAndCostViewSelectedColor = selectedTitleColor
            val titleAndCostViewDefaultColor = idleTitleColor

            val costViewStrokeSelectedColor = selectedStrokeColor
            val costViewStrokeDefaultColor = idleStrokeColor

            val costViewDFromColorSelected = selectedCostTint
            val costViewDFromColorDefault = idleCostTint

            val cardBackgroundFromColorSelected =  selectedCardColor
            val cardBackgroundFromColorDefault = idleCardColor

            // Every animator runs from the opposite state's colour to the target state's colour,
            // not from whatever is currently shown. For example, switching to Selected animates
            // the card from idleCardColor to selectedCardColor.
            if (isAnimated) {
                val cardBackgroundFromColor: Int
                val cardBackgroundToColor: Int
                if (idle) {
                    cardBackgroundFromColor = cardBackgroundFromColorSelected
                    cardBackgroundToColor = cardBackgroundFromColorDefault
                } else {
                    cardBackgroundFromColor = cardBackgroundFromColorDefault
                    cardBackgroundToColor = cardBackgroundFromColorSelected
                }
                val cardBgAnimator = ValueAnimator.ofArgb(cardBackgroundFromColor, cardBackgroundToColor)
                cardBgAnimator.duration = animationDuration
                cardBgAnimator.addUpdateListener {
                    setCardBackgroundColor(it.animatedValue as Int)
                }

                val costViewColorFrom: Int
                val costViewColorTo: Int
                if (idle) {
                    // Only the default colour of each tint list is animated; after the animation
                    // the cost background holds a single-colour list, whereas the immediate branch
                    // below restores the full idleCostTint selector.
                    costViewColorFrom = costViewDFromColorSelected.defaultColor
                    costViewColorTo = costViewDFromColorDefault.defaultColor
                } else {
                    costViewColorFrom = costViewDFromColorDefault.defaultColor
                    costViewColorTo = costViewDFromColorSelected.defaultColor
                }
                val costViewColorAnimator = ValueAnimator.ofArgb(costViewColorFrom, costViewColorTo)
                costViewColorAnimator.duration = animationDuration
                costViewColorAnimator.addUpdateListener {
                    costView.backgroundTintList = ColorStateList.valueOf(it.animatedValue as Int)
                }

                val costViewStrokeFromColor: Int
                val costViewStrokeToColor: Int
                if (idle) {
                    costViewStrokeFromColor = costViewStrokeSelectedColor
                    costViewStrokeToColor = costViewStrokeDefaultColor
                } else {
                    costViewStrokeFromColor = costViewStrokeDefaultColor
                    costViewStrokeToColor = costViewStrokeSelectedColor
                }
                val costViewStrokeColorAnimator = ValueAnimator.ofArgb(costViewStrokeFromColor, costViewStrokeToColor)
                costViewStrokeColorAnimator.duration = animationDuration
                costViewStrokeColorAnimator.addUpdateListener {
                    strokeColor = it.animatedValue as Int
                }

                val titleAndCostViewColorFrom: Int
                val titleAndCostViewColorTo: Int
                if (idle) {
                    titleAndCostViewColorFrom = titleAndCostViewSelectedColor
                    titleAndCostViewColorTo = titleAndCostViewDefaultColor
                } else {
                    titleAndCostViewColorFrom = titleAndCostViewDefaultColor
                    titleAndCostViewColorTo = titleAndCostViewSelectedColor
                }
                val titleViewColorAnimator = ValueAnimator.ofArgb(titleAndCostViewColorFrom, titleAndCostViewColorTo)
                titleViewColorAnimator.duration = animationDuration
                // One animator drives both title and cost text, so they always share a colour.
                titleViewColorAnimator.addUpdateListener {
                    val color = it.animatedValue as Int
                    titleView.setTextColor(color)
                    costView.setTextColor(color)
                }

                val durationViewColorFrom: Int
                val durationViewColorTo: Int
                if (idle) {
                    durationViewColorFrom = infoViewSelectedColor
                    durationViewColorTo = infoViewDefaultColor
                } else {
                    durationViewColorFrom = infoViewDefaultColor
                    durationViewColorTo = infoViewSelectedColor
                }
                val durationViewColorAnimator = ValueAnimator.ofArgb(durationViewColorFrom, durationViewColorTo)
                durationViewColorAnimator.duration = animationDuration
                durationViewColorAnimator.addUpdateListener {
                    durationView.setTextColor(it.animatedValue as Int)
                }

                // The info icon is fully visible when idle and fades out when selected.
                val infoAlphaFrom: Float
                val infoAlphaTo: Float
                if (idle) {
                    infoAlphaFrom = 0f
                    infoAlphaTo = 1f
                } else {
                    infoAlphaFrom = 1f
                    infoAlphaTo = 0f
                }
                val infoViewAlphaAnimator = ObjectAnimator.ofFloat(infoView, View.ALPHA, infoAlphaFrom, infoAlphaTo)
                infoViewAlphaAnimator.duration = animationDuration

                // All six animators share animationDuration and start at the same moment; the set
                // is not kept, so nothing here cancels it later.
                AnimatorSet().apply {
                    playTogether(
                        cardBgAnimator,
                        costViewColorAnimator,
                        costViewStrokeColorAnimator,
                        titleViewColorAnimator,
                        durationViewColorAnimator,
                        infoViewAlphaAnimator)
                    start()
                }
            } else {
                // Without animation the same end values are written directly, including the info
                // icon alpha.
                if (idle) {
                    durationView.setTextColor(idleInfoColor)
                    setCardBackgroundColor(idleCardColor)
                    strokeColor = idleStrokeColor
                    titleView.setTextColor(idleTitleColor)
                    costView.setTextColor(idleTitleColor)
                    costView.backgroundTintList = idleCostTint
                    infoView.alpha = 1f
                } else {
                    durationView.setTextColor(selectedInfoColor)
                    setCardBackgroundColor(selectedCardColor)
                    strokeColor = selectedStrokeColor
                    titleView.setTextColor(selectedTitleColor)
                    costView.setTextColor(selectedTitleColor)
                    costView.backgroundTintList = selectedCostTint
                    infoView.alpha = 0f
                }
            }
        }

    /**
     * Theme colours are resolved once here with this card's context; each is a plain Int used as
     * an animation endpoint.
     */
    private val idleTitleColor = (colorFromAttr(R.attr.squireColorPrimaryLabel, context))
    private val selectedTitleColor = (colorFromAttr(R.attr.squireColorOnPrimary, context))

    private val idleInfoColor = (colorFromAttr(R.attr.squireColorSecondaryLabel, context))
    private val selectedInfoColor = (colorFromAttr(R.attr.squireColorOnPrimary, context))

    private val idleCardColor = colorFromAttr(R.attr.squireColorSystemGray6, context)
    private val selectedCardColor = colorFromAttr(R.attr.squireColorPrimary, context)
    /**
     * Starts as idleCardColor and is replaced in init by the styled card colour;
     * getShowingInfoAnimator applies it when it starts.
     */
    private var currentCardColor = idleCardColor

    private val idleStrokeColor = colorFromAttr(R.attr.squireColorSystemGray3, context)
    private val selectedStrokeColor = colorFromAttr(R.attr.squireColorPrimary, context)

    private val idleCostTint = context.getColorStateList(R.color.selector_system_gray_4_on_primary_16)
    private val selectedCostTint = ColorStateList.valueOf(context.getColor(R.color.color_on_primary_16))

    /**
     * Milliseconds, used only by the state setter; the info show and hide animators use their own
     * fixed durations.
     */
    var animationDuration = 300L

    private val titleView: TextView
    private val descriptionView: TextView
    private val costView: TextView
    private val durationView: TextView
    private val infoView: ImageView
    /**
     * Snapshot of the icon tint taken at the end of init, before any info animation replaces
     * imageTintList with single colours, so the getters below keep reading the original list.
     */
    private val infoTint: ColorStateList?

    private val startGuideline: Guideline
    private val endGuideline: Guideline

    /**
     * Colour for the empty state set from the icon's tint list, falling back to idleInfoColor.
     * The tint list is read once in init, so info animations do not change this value.
     */
    private val infoViewDefaultColor
        get() = run {
            val defaultColor = idleInfoColor
            if (infoTint != null) {
                infoTint!!.getColorForState(IntArray(0), defaultColor)
            } else {
                defaultColor
            }
        }

    /**
     * Colour of the tint list for state_selected, falling back to selectedStrokeColor when the
     * icon has no tint list or no match.
     */
    private val infoViewSelectedColor
        get() = run {
            val defaultColor = selectedStrokeColor
            if (infoTint != null) {
                val stateSelected = intArrayOf(android.R.attr.state_selected)
                infoTint!!.getColorForState(stateSelected, defaultColor)
            } else {
                defaultColor
            }
        }

    /**
     * Card width minus the start guideline's begin offset and the end guideline's end offset; it
     * is only meaningful after layout, since width is 0 before it.
     */
    private val widthForDescriptionView get() = width - (startGuideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin - (endGuideline.layoutParams as ConstraintLayout.LayoutParams).guideEnd

    /**
     * Card width minus the start offset, the info icon width and its end margin. For example, 360
     * - (16 + 24 + 8) gives a title width of 312 px.
     */
    private val widthForTitleView get() = width - ((startGuideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin + infoView.width + (infoView.layoutParams as ConstraintLayout.LayoutParams).marginEnd)

    init {
        isCheckable = true
        // The layout must be inflated into this card before any findViewById call below can find
        // its children.
        inflate(context, R.layout.widget_service, this)

        titleView = findViewById(R.id.service_title)
        descriptionView = findViewById(R.id.service_description)
        costView = findViewById(R.id.service_cost)
        durationView = findViewById(R.id.service_duration)
        infoView = findViewById(R.id.service_info)

        startGuideline = findViewById(R.id.startGuideline)
        val topGuideline = findViewById<Guideline>(R.id.topGuideline)
        endGuideline = findViewById(R.id.endGuideline)
        val bottomGuideline = findViewById<Guideline>(R.id.bottomGuideline)

        // The listener receives the icon's current height in pixels; while onInfoClickListener is
        // null, taps do nothing.
        infoView.setOnClickListener {
            onInfoClickListener?.invoke(infoView.height)
        }

        // Attributes are read by index: 1 sets the top guideline begin, 0 the bottom guideline
        // end, 3 the icon tint and 2 the card colour. A -1 dimension means the attribute is absent
        // and leaves the guideline untouched.
        val a: TypedArray = context.theme.obtainStyledAttributes(attrs, styleable.groupThree, 0, 0)
        a.getDimensionPixelSize(1, -1).takeIf { it != -1 }?.let { topGuideline.setGuidelineBegin(it) }
        a.getDimensionPixelSize(0, -1).takeIf { it != -1 }?.let { bottomGuideline.setGuidelineEnd(it) }
        if (a.hasValue(3)) {
            infoView.imageTintList = a.getColorStateList(3)
        }
        currentCardColor = a.getColor(2, idleCardColor)
        // Read after the optional styled tint is applied, so infoTint captures whichever tint the
        // icon ends up with.
        infoTint = infoView.imageTintList
        // TypedArray must be recycled once its values have been read.
        a.recycle()
    }

    /**
     * Called with the info icon height in pixels when the icon is tapped.
     */
    var onInfoClickListener: ((Int) -> Unit)? = null

    /**
     * bind sets isChecked but never touches state, so the card's colours change only when state is
     * assigned separately.
     */
    fun bind(title: String, description: String?, cost: Text, duration: String, checkedFromData: Boolean) {
        titleView.text = title
        descriptionView.text = description
        costView.text = cost.resolve(context)
        durationView.text = duration
        isChecked = checkedFromData

        // With a description the icon is shown at once; otherwise the decision waits for the next
        // layout, because titleView.layout is only available after the title has been laid out.
        if (!description.isNullOrBlank()) {
            infoView.visibility = VISIBLE
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or_: Int, ob: Int) {
                    // Removing the listener first makes it one-shot, so each bind without a
                    // description reacts to exactly one layout pass.
                    view.removeOnLayoutChangeListener(this)
                    // Without a description the info icon is only kept when the title is cut off or already expanded
                    infoView.visibility = if (description.isNullOrBlank()) {
                        // With a limited maxLines and a laid-out text equal to the full title, the
                        // icon is hidden; an unlimited maxLines, as set by getShowingInfoAnimator,
                        // or a differing layout text keeps it visible.
                        if (titleView.maxLines != Int.MAX_VALUE && titleView.layout.text.toString() == titleView.text.toString()) {
                            GONE
                        } else {
                            VISIBLE
                        }
                    } else {
                        VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Collapses the expanded info: the title goes back to two lines and the description shrinks to
     * zero height while fading out.
     */
    fun getHidingInfoAnimator(): Animator {
        val titleViewHeightFrom = titleView.measuredHeight
        // maxLines changes immediately, not when the animation starts, so the remeasure below
        // already reflects two lines.
        titleView.maxLines = 2
        titleView.measure(MeasureSpec.makeMeasureSpec(widthForTitleView, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val titleViewHeightTo = titleView.measuredHeight
        // Target card height is the current height minus the description height plus the title's
        // height change. For example, 200 - 60 + 48 - 90 gives 98.
        val cardViewHeightTo = height - descriptionView.height + titleViewHeightTo - titleViewHeightFrom

        val cardHeightAnimator = ValueAnimator.ofInt(height, cardViewHeightTo)
        // Heights animate over 100 ms while the icon tint changes in 50 ms; layout parameters are
        // rewritten on each frame, so the heights stay fixed at their end values afterwards.
        cardHeightAnimator.duration = 100L
        cardHeightAnimator.addUpdateListener {
            layoutParams = layoutParams.apply { height = it.animatedValue as Int }
        }

        val titleViewHeightAnimator = ValueAnimator.ofInt(titleViewHeightFrom, titleViewHeightTo)
        titleViewHeightAnimator.duration = 100L
        titleViewHeightAnimator.addUpdateListener {
            titleView.layoutParams = titleView.layoutParams.apply { height = it.animatedValue as Int }
        }

        val descriptionViewHeightAnimator = ValueAnimator.ofInt(descriptionView.height, 0)
        descriptionViewHeightAnimator.duration = 100L
        descriptionViewHeightAnimator.addUpdateListener {
            descriptionView.layoutParams = descriptionView.layoutParams.apply { height = it.animatedValue as Int }
        }

        val descriptionAlphaAnimator = ObjectAnimator.ofFloat(descriptionView, View.ALPHA, 1f, 0f)
        descriptionAlphaAnimator.duration = 100L

        // Leaves the icon with a single-colour tint equal to infoViewDefaultColor rather than the
        // original tint list.
        val infoColorAnimator = ValueAnimator.ofArgb(infoViewSelectedColor, infoViewDefaultColor)
        infoColorAnimator.duration = 50L
        infoColorAnimator.addUpdateListener {
            infoView.imageTintList = ColorStateList.valueOf(it.animatedValue as Int)
        }

        return AnimatorSet().apply {
            playTogether(cardHeightAnimator, descriptionViewHeightAnimator, descriptionAlphaAnimator, infoColorAnimator, titleViewHeightAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // A null state is not Idle, so it falls through to selectedCardColor.
                    setCardBackgroundColor(if (state is State.Idle) {
                        idleCardColor
                    } else {
                        selectedCardColor
                    })
                }

                override fun onAnimationEnd(p0: Animator) {

                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
        }
    }

    /**
     * Returns the icon bounds in window coordinates. For example, an icon at (300, 120) that is 24
     * px square gives Rect(300, 120, 324, 144).
     */
    fun getInfoIconRect(): Rect {
        IntArray(2).also {
            infoView.getLocationInWindow(it)
            return Rect(it[0], it[1], it[0] + infoView.width, it[1] + infoView.height)
        }
    }

    /**
     * Expands the info: the title may use unlimited lines and the description grows from zero
     * height while fading in. The returned data also carries the card height reached at the end.
     */
    fun getShowingInfoAnimator(): ShowInfoAnimatorData {
        val textSpec = MeasureSpec.makeMeasureSpec(widthForTitleView, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // The title is remeasured at its current maxLines first, so the starting height matches
        // the width the animation uses rather than a stale measured value.
        titleView.measure(textSpec, heightSpec)
        val titleViewHeightFrom = titleView.measuredHeight
        titleView.maxLines = Int.MAX_VALUE
        titleView.measure(MeasureSpec.makeMeasureSpec(widthForTitleView, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // An empty description is measured at the exact grid_1 dimension height instead of its
        // natural wrapped height.
        if (descriptionView.text.isNullOrEmpty()) {
            descriptionView.measure(
                MeasureSpec.makeMeasureSpec(widthForDescriptionView, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.grid_1), MeasureSpec.EXACTLY)
            )
        } else {
            descriptionView.measure(
                MeasureSpec.makeMeasureSpec(widthForDescriptionView, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
        descriptionView.visibility = View.VISIBLE

        // Target card height is the current height plus the description height plus the title's
        // growth. For example, 98 + 60 + (90 - 48) gives 200.
        val cardViewHeightTo = height + descriptionView.measuredHeight + titleView.measuredHeight - titleViewHeightFrom
        val cardHeightAnimator = ValueAnimator.ofInt(height, cardViewHeightTo)
        // Heights animate over 150 ms, while the icon tint changes in 50 ms.
        cardHeightAnimator.duration = 150L
        cardHeightAnimator.addUpdateListener {
            layoutParams = layoutParams.apply { height = it.animatedValue as Int }
        }

        val titleViewHeightAnimator = ValueAnimator.ofInt(titleViewHeightFrom, titleView.measuredHeight)
        titleViewHeightAnimator.duration = 150L
        titleViewHeightAnimator.addUpdateListener {
            titleView.layoutParams = titleView.layoutParams.apply { height = it.animatedValue as Int }
        }

        val descriptionViewHeightAnimator = ValueAnimator.ofInt(0, descriptionView.measuredHeight)
        descriptionViewHeightAnimator.duration = 150L
        descriptionViewHeightAnimator.addUpdateListener {
            descriptionView.layoutParams = descriptionView.layoutParams.apply { height = it.animatedValue as Int }
        }

        val descriptionAlphaAnimator = ObjectAnimator.ofFloat(descriptionView, View.ALPHA, 0f, 1f)
        descriptionAlphaAnimator.duration = 150L

        val infoColorAnimator = ValueAnimator.ofArgb(infoViewDefaultColor, infoViewSelectedColor)
        infoColorAnimator.duration = 50L
        infoColorAnimator.addUpdateListener {
            infoView.imageTintList = ColorStateList.valueOf(it.animatedValue as Int)
        }

        return ShowInfoAnimatorData(AnimatorSet().apply {
            playTogether(cardHeightAnimator, descriptionViewHeightAnimator, descriptionAlphaAnimator, infoColorAnimator, titleViewHeightAnimator)

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // The background is set to the styled card colour from init, whatever the
                    // current state is.
                    setCardBackgroundColor(currentCardColor)
                }

                override fun onAnimationEnd(p0: Animator) {

                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
        }, cardViewHeightTo)
    }

    /**
     * Returns the card's own top-left corner in window coordinates.
     */
    fun getTopLeftPoint() : Point {
        IntArray(2).also {
            getLocationInWindow(it)
            return Point(it[0], it[1])
        }
    }

    /**
     * Each state carries only whether the switch into it should animate; the setter treats every
     * non-Idle value as selected.
     */
    sealed class State {
        abstract fun isAnimated(): Boolean
        class Idle(private val withAnimation: Boolean = false): State() {
            override fun isAnimated() = withAnimation
        }
        class Selected(private val withAnimation: Boolean = false): State() {
            override fun isAnimated() = withAnimation
        }
    }

    /**
     * newCardHeight is the card height the animator ends at, the same value as its
     * cardHeightAnimator target.
     */
    data class ShowInfoAnimatorData(val animator: Animator, val newCardHeight: Int)
}
