package com.privovik.squireui.widgets.search

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireRecyclerView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A [FrameLayout] that shows a translucent overlay while the search is active. It displays a [SquireRecyclerView]
 * for displaying search results.
 */
class SquireSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireSearchView,
    defStyleRes: Int = R.style.SquireSearchView
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // region Coroutines Integration
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(squireSearchInput) {
            // drop(1) skips the value the StateFlow replays on collection; only gaining focus
            // activates, and losing focus never returns to Idle here.
            stateFlow
                .drop(1)
                .onEach {
                    // Switch to the active state once the input gains focus
                    if (it.focused && this@SquireSearchView.getState() != State.Active) {
                        this@SquireSearchView.setState(State.Active)
                    }
                }
                .launchIn(scope)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the running collectors are cancelled, so the input-focus collector starts again
        // when the view is attached again.
        scope.coroutineContext.cancelChildren()
    }
    // endregion

    // region View State
    sealed class State {
        object Idle : State()
        object Active : State()
    }

    private var currentState: State = State.Idle
    private val _stateFlow = MutableStateFlow<State>(currentState)
    val stateFlow: Flow<State> = _stateFlow

    fun getState(): State = currentState
    // endregion

    // region Components

    // region Background Overlay
    /** Applies a translucent background overlay when [setState] receives [State.Active] */
    val shadowOverlay: View
    // endregion

    // region Content Layout
    // Rounded container holding [squireSearchInput] and [searchRecyclerView]
    val contentLayout: LinearLayout
    // endregion

    // region Content Layout: Search Input
    /** Used to display the input with the input field and the icon.
     * @see SquireSearchInput
     * @see contentLayout */
    val squireSearchInput: SquireSearchInput
    // endregion

    // region Content Layout: Search RecyclerView
    // Search results will appear in this list view
    val searchRecyclerView: SquireRecyclerView
    // endregion

    // endregion

    // region Updating State
    fun setState(value: State) {
        // Nothing to do when the state does not change
        if (currentState == value) return

        currentState = value

        val active = currentState == State.Active

        val overlay = shadowOverlay
        val recycler = searchRecyclerView

        when {
            active -> {
                // Skips the fade-in when the overlay is already fully shown; visibility is set
                // first so the fade can be seen.
                if (overlay.alpha != 1f || overlay.visibility != View.VISIBLE) {
                    overlay.visibility = View.VISIBLE

                    overlay.animate()
                        .alpha(1f)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(300L)
                        .start()
                }

                recycler.visibility = View.VISIBLE
            }

            currentState == State.Idle -> {
                // Fades out only a visible, non-transparent overlay, then sets it GONE when the
                // animation ends.
                if (overlay.alpha != 0f && overlay.visibility == View.VISIBLE) {
                    overlay.visibility = View.VISIBLE

                    overlay.animate()
                        .alpha(0f)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(300L)
                        .withEndAction { shadowOverlay.visibility = View.GONE }
                        .start()
                }

                // Move focus from the search input to this view and hide the keyboard
                this.requestFocus()
                val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(squireSearchInput.windowToken, 0)

                recycler.visibility = View.GONE
            }
        }

        // Collectors are notified only after the overlay, focus and list updates above.
        _stateFlow.value = value
    }
    // endregion

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            com.privovik.squireui.R.styleable.SquireSearchView,
            defStyleAttr,
            defStyleRes
        )
        val contentMargin = attributes.getDimensionPixelSize(1, 0)
        val contentCornerRadius = attributes.getDimensionPixelSize(0, 0)
        // Style for the nested input; falls back to the default input style when absent.
        val searchInputStyle = attributes.getResourceId(2, R.style.SquireSearchInput)
        attributes.recycle()

        shadowOverlay = View(context).apply {
            // Translucent black; starting at alpha 0 and GONE keeps it hidden until the first
            // Active state.
            setBackgroundColor(Color.parseColor("#B4000000"))
            alpha = 0f
            visibility = View.GONE
        }

        // Receives this view's own attrs, so SquireSearchInput attributes written on the search
        // view also reach the input.
        squireSearchInput = SquireSearchInput(
            context, attrs, R.attr.squireSearchInput, searchInputStyle
        )

        searchRecyclerView = SquireRecyclerView(context).apply {
            with(context.resources) {
                // The list wraps its content and its items change, so its size is not treated as
                // fixed.
                setHasFixedSize(false)
                isVerticalFadingEdgeEnabled = true
                setFadingEdgeLength(getDimensionPixelSize(R.dimen.grid_3))
                clipToPadding = false
            }
            visibility = View.GONE
        }

        contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            background = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, contentCornerRadius.toFloat())
                    .build()
            ).apply {
                fillColor = ContextCompat.getColorStateList(context, R.color.systemGray5)
            }

            // Clips the input and the list to the rounded outline of the background drawable.
            clipToOutline = true

            addView(squireSearchInput)

            addView(searchRecyclerView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ))

            // CHANGING is off by default, so it is enabled here to animate size changes; it runs
            // 200 ms and other transitions run 300 ms.
            layoutTransition = LayoutTransition().apply {
                setDuration(300)
                setDuration(LayoutTransition.CHANGING, 200)
                enableTransitionType(LayoutTransition.CHANGING)
            }
        }

        // Added before contentLayout so the overlay draws beneath it.
        addView(shadowOverlay)
        addView(contentLayout, LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            // One margin on all four sides, so 16 px gives 16 px on each side.
            topMargin = contentMargin
            leftMargin = topMargin
            rightMargin = topMargin
            bottomMargin = topMargin
        })

        // Lets this view take focus ahead of its children; the Idle branch relies on this to pull
        // focus off the input.
        isFocusableInTouchMode = true
        isFocusable = true
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

        setState(State.Idle)
    }

    private companion object
}
