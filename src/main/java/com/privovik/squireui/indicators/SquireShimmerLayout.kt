/*
 * Turns text views into blank shimmering bars while content loads. The constructor builds a
 * colour-highlight shimmer from the library's attributes with theme fallbacks, and it does not
 * auto-start. After inflation, onFinishInflate gathers every leaf view that is not tagged with the
 * no-shimmer string. showShimmer fills each gathered TextView with spaces and a bar background,
 * then shows the shimmer. hideShimmerPlaceholders removes those backgrounds and hides the shimmer,
 * but leaves the space text in place, so callers set the real text themselves.
 */
package com.privovik.squireui.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute

class SquireShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireShimmerLayout
) : ShimmerFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resource strings that are compared against each child's String tag.
     */
    private val shortTag = context.getString(R.string.short_shimmer)
    private val mediumTag = context.getString(R.string.medium_shimmer)
    private val longTag = context.getString(R.string.long_shimmer)
    private val customTag = context.getString(R.string.custom_shimmer)
    private val noShimmerTag = context.getString(R.string.no_shimmer)

    /**
     * Empty until onFinishInflate fills it.
     */
    private var shimmerViews = listOf<View>()

    init {
        context.obtainStyledAttributes(
            attrs,
            com.facebook.shimmer.R.styleable.ShimmerFrameLayout,
            defStyleAttr,
            0
        ).apply {
            // Indices 2, 12 and 1 of the library's ShimmerFrameLayout styleable; the fallbacks are
            // the theme's gray colours and full alpha.
            val startColor = this.getColor(2, resolveColorAttribute(R.attr.squireColorSystemGray4, context))
            val endColor = this.getColor(12, resolveColorAttribute(R.attr.squireColorSystemGray3, context))
            val baseAlpha = this.getFloat(1, 1f)
            recycle()

            // With auto-start off, the animation runs only when startShimmer is called, for
            // example from onAttachedToWindow.
            Shimmer.ColorHighlightBuilder()
                .setAutoStart(false)
                .setBaseColor(startColor)
                .setBaseAlpha(baseAlpha)
                .setHighlightColor(endColor)
                .build()
                .let { setShimmer(it) }
        }

        // At this point shimmerViews is still empty, so this call only hides the shimmer itself.
        hideShimmerPlaceholders()
    }

    /**
     * Recurses so that only leaf views are returned, never the groups. For example, a LinearLayout
     * holding a TextView and an ImageView gives both children. A group tagged no-shimmer is not
     * excluded, and its children are still collected.
     */
    internal fun collectShimmerViews(viewGroup: ViewGroup): ArrayList<View> {
        val allChildViews = arrayListOf<View>()
        viewGroup.children.forEach {
            when (it) {
                is ViewGroup -> {
                    allChildViews.addAll(collectShimmerViews(it))
                }

                else -> allChildViews.add(it)
            }
        }

        return allChildViews.filter {
            // A tag that is not a String becomes null, so that view is kept.
            it.tag as? String != noShimmerTag
        } as ArrayList<View>
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Only children present after inflation are gathered; views added later are never
        // shimmered.
        shimmerViews = collectShimmerViews(this)
    }

    fun showShimmer() {
        // Guarded so that repeated calls while the shimmer is visible do not redraw new random
        // lengths.
        if (!isShimmerVisible) {
            shimmerViews.forEach { view ->
                (view as? TextView)?.apply {
                    // The view's tag picks the length of the blank placeholder text
                    text = (tag as? String).let {
                        val placeholder = when (it) {
                            // Short tags get 10 to 20 spaces. Medium and untagged views get 30 to
                            // 50, long tags 60 to 100, and custom views keep their current text.
                            shortTag -> String(CharArray((10..20).random()) { ' ' })
                            mediumTag -> createPlaceholderText()
                            longTag -> String(CharArray((60..100).random()) { ' ' })
                            customTag -> this.text
                            else -> createPlaceholderText()
                        }

                        placeholder
                    }

                    // The background gives the blank text its visible bar shape under the shimmer.
                    setBackgroundResource(R.drawable.background_shimmered_text)
                }
            }
        }

        if (!isShimmerVisible) {
            showShimmer(true)
        }
    }

    fun hideShimmerPlaceholders() {
        shimmerViews.forEach { view ->
            (view as? TextView)?.apply {
                background = null
            }
        }

        if (isShimmerVisible) {
            hideShimmer()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Restarts a visible shimmer that is not running on reattach, because auto-start is off.
        if (isShimmerVisible && !isShimmerStarted) {
            startShimmer()
        }
    }

    companion object {
        /**
         * Used for both medium-tagged and untagged text views.
         */
        private fun createPlaceholderText(): String = String(CharArray((30..50).random()) { ' ' })
    }
}
