/*
 * Extends the Material app bar so that, with the lift-on-scroll attribute set, the lifted state
 * follows whether the first nested-scrolling descendant of the parent CoordinatorLayout is
 * scrolled away from its top, not the value passed in. The constructors install the default
 * app-bar animator, and the setter override keeps a copy of it. That copy lets turning
 * lift-on-scroll off remove the animator and turning it back on restore it.
 */
package com.google.android.material.appbar

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.view.isVisible

import com.privovik.squirecutzconnect.R

import androidx.core.view.NestedScrollingChild as w_2

class SquireAppBarLayout : AppBarLayout {
    private var savedStateListAnimator: StateListAnimator? = null
    /**
     * Read from styleable index 0 only when attributes are supplied; with the one-argument
     * constructor it stays false and every override passes straight through to AppBarLayout.
     */
    private var liftOnScrollEnabled = false

    constructor(context: Context): super(context) {
        stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.design_appbar_state_list_animator)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.design_appbar_state_list_animator)
        attrs?.let {
            val styledAttributes = context.theme.obtainStyledAttributes(attrs, com.privovik.squireui.R.styleable.SquireAppBarLayout, 0, 0)
            liftOnScrollEnabled = styledAttributes.getBoolean(0, liftOnScrollEnabled)
            styledAttributes.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.design_appbar_state_list_animator)
        attrs?.let {
            val styledAttributes = context.theme.obtainStyledAttributes(attrs, com.privovik.squireui.R.styleable.SquireAppBarLayout, 0, 0)
            liftOnScrollEnabled = styledAttributes.getBoolean(0, liftOnScrollEnabled)
            styledAttributes.recycle()
        }
    }

    override fun setLiftedState(liftUp: Boolean): Boolean {
        return if (liftOnScrollEnabled) {
            // With no CoordinatorLayout parent or no scrolling child found, the caller's value is
            // kept; otherwise it is ignored and the bar is lifted exactly while the child can
            // still scroll up.
            val canChildScrollUp = canChildScrollUp() ?: liftUp
            super.setLiftedState(canChildScrollUp)
        } else {
            super.setLiftedState(liftUp)
        }
    }

    private fun canChildScrollUp(): Boolean? {
        return (parent as? CoordinatorLayout)?.let { coordinatorLayout ->
            val scrollingChild = findScrollingChild(this, coordinatorLayout, DEFAULT_VALUE) ?: return null

            scrollingChild.canScrollVertically(-1)
        }
    }

    override fun setLiftOnScroll(liftOnScroll: Boolean) {
        if (liftOnScrollEnabled) {
            if(isLiftOnScroll == liftOnScroll) return

            if(liftOnScroll) {
                // Going through super leaves the saved animator untouched; the lifted state is
                // then recomputed from the scroll position, keeping the current one if none can be
                // read.
                super.setStateListAnimator(savedStateListAnimator)
                super.setLiftOnScroll(true)
                if(liftOnScrollEnabled) {
                    val canChildScrollUp = canChildScrollUp() ?: isLifted
                    super.setLiftedState(canChildScrollUp)
                }
            } else {
                // The animator is dropped first, via super so the saved copy survives; then the
                // lift is cleared and elevation is set to 0 directly, since no animator remains to
                // change it.
                super.setStateListAnimator(null)
                super.setLiftedState(false)
                super.setLiftOnScroll(false)
                elevation = 0f
            }

        } else {
            super.setLiftOnScroll(liftOnScroll)
        }
    }

    override fun setStateListAnimator(stateListAnimator: StateListAnimator?) {
        super.setStateListAnimator(stateListAnimator)
        savedStateListAnimator = stateListAnimator
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private fun findScrollingChild(
            appBarLayout: SquireAppBarLayout,
            view: View?,
            recursionLevel: Int
        ): View? {
            val nonNullView = view ?: return null

            if(nonNullView is w_2) return nonNullView

            // Search at most 5 levels deep
            if (recursionLevel > 5 || nonNullView !is ViewGroup) return null

            // The search starts at the CoordinatorLayout at level 0, so children are scanned down
            // to level 5 and a level-6 view counts only if it is itself a w_2. Direct children
            // that qualify win before any descent; otherwise each child is searched in order and
            // the lazy sequence stops at the first hit.
            val xQuery = nonNullView.children.filter { child ->
                child.isVisible
            }.let { xQuery ->
                xQuery.filter { child ->
                    child is w_2
                }
            }.let { xQuery ->
                xQuery.filter { child ->
                    child.isNestedScrollingEnabled
                }
            }

            val scrollingChild = xQuery.firstOrNull()

            return scrollingChild ?: nonNullView.children.mapNotNull { child ->
                findScrollingChild(
                    appBarLayout = appBarLayout,
                    view = child,
                    recursionLevel = recursionLevel + 1
                )
            }.firstOrNull()
        }
    }
}
