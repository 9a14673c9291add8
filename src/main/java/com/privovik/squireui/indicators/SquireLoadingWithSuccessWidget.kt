/*
 * Shows a tinted indeterminate spinner that can animate into a success icon. Construction inflates
 * the layout into this frame, looks up both children, builds the binding, and then tints the
 * spinner from styled attributes. animateLoadingToSuccess runs two animateVisibilityChange calls
 * at once in the caller's scope, shrinking and fading the spinner while growing and fading in the
 * icon, and suspends until both end. resetToLoadingState snaps both views back without animation,
 * so call it before reusing the widget after a success animation.
 */
package com.privovik.squireui.indicators

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentLoadingWithSuccessBinding
import com.privovik.squireui.utils.awaitViewAnimatorEnd
import com.privovik.squireui.utils.resolveColorAttribute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SquireLoadingWithSuccessWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ComponentLoadingWithSuccessBinding = run {
        // Passing this as the root attaches the inflated children to this frame, which is why the
        // lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.component_loading_with_success, this)

        // Every child of the layout is required; a missing one fails with its resource name
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(this, R.id.progressBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.progressBar)
            )
        val successIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.successIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.successIcon)
            )

        ComponentLoadingWithSuccessBinding(this, progressBar, successIcon)
    }.also { binding ->

        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            com.privovik.squireui.R.styleable.SquireLoadingWithSuccessWidget,
            defStyleAttr,
            0
        )

        // Reads index 0 of the widget's styleable; if it is not set, the theme's
        // squireColorCartLoader colour is used.
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(
            styledAttrs.getColor(0, resolveColorAttribute(R.attr.squireColorCartLoader, context))
        )

        // The typed array is recycled only after the colour is read, and must not be touched
        // afterwards.
        styledAttrs.recycle()
    }

    /**
     * Milliseconds, shared by every scale and alpha animation.
     */
    private val animationDuration = 300L

    suspend fun animateVisibilityChange(
        view: View,
        showNotHide: Boolean
    ) {
        // Made visible first so a view that starts GONE, such as the success icon at scale 0, can
        // be seen while it grows.
        view.visibility = View.VISIBLE

        view.animate()
            .scaleX(if (showNotHide) 1f else 0f)
            .scaleY(if (showNotHide) 1f else 0f)
            .alpha(if (showNotHide) 1f else 0f)
            .setDuration(animationDuration)
            .apply { start() }
            .awaitViewAnimatorEnd()

        // After hiding, GONE also frees the view's layout space, which alpha 0 alone would not.
        view.visibility = if (showNotHide) View.VISIBLE else View.GONE
    }

    suspend fun animateLoadingToSuccess(
        coroutineScope: CoroutineScope
    ) {
        // Both animations start together; awaitAll resumes only when both have finished, and it
        // throws if either one fails.
        listOf(
            coroutineScope.async { animateVisibilityChange(binding.progressBar, false) },
            coroutineScope.async { animateVisibilityChange(binding.successIcon, true) }
        ).awaitAll()
    }

    fun resetToLoadingState() {
        binding.progressBar.apply {
            this.visibility = View.VISIBLE
            this.alpha = 1f
            this.scaleX = 1f
            this.scaleY = 1f
        }

        // Scale 0 and alpha 0 are the start values that the show animation grows the icon from.
        binding.successIcon.apply {
            this.visibility = View.GONE
            this.alpha = 0f
            this.scaleX = 0f
            this.scaleY = 0f
        }
    }
}
