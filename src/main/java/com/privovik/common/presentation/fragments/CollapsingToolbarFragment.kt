/*
 * Builds a screen from a shared frame that has a collapsing app-bar header and a content area,
 * inflating the subclass's header and content layouts into it. The header layout must contain a
 * Toolbar with R.id.toolbar. Colors, transition and animation come from the FragmentAppearance
 * passed in, which the class also delegates to. Assigning menuItems rebuilds the toolbar menu, and
 * after the next layout pass the collapsed title's maximum width is set to the gap between the
 * navigation button and the menu. onCreateView must run before onViewCreated and
 * applyInsetsToViews, because both dereference the views it stores.
 */
package com.privovik.common.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBindings
import com.privovik.common.insets.requestApplyInsets
import com.privovik.common.lazySet
import com.privovik.common.presentation.fragments.appearance.FragmentAppearance
import com.privovik.common.viewBoundVar
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.layouts.CollapsingToolbarLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.SquireAppBarLayout

abstract class CollapsingToolbarFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes private val contentRes: Int,
    @LayoutRes private val headerRes: Int,
    private val appearance: FragmentAppearance
) : EffektCompositeFragment<State, Msg, Deps>(), FragmentAppearance by appearance {

    /**
     * Holds the inflated frame's root, app bar and content container; onCreateView creates it, and
     * the layout listeners read its root.
     */
    internal class CollapsingToolbarFragmentView(
        val root: ViewGroup,
        val header: AppBarLayout,
        val content: ViewGroup
    )

    /**
     * A toolbar action shown either as an icon or as a text title; in both cases, selecting it
     * invokes action.
     */
    sealed class MenuItem {

        abstract val action: () -> Unit

        data class Icon(
            val icon: Image,
            override val action: () -> Unit
        ) : MenuItem()

        data class Title(
            val title: Text,
            override val action: () -> Unit
        ) : MenuItem()
    }

    @JvmField
    internal var currentMenuItems: List<View> = listOf()

    internal var fragmentViewBinding: CollapsingToolbarFragmentView? by viewBoundVar()
        private set

    var toolbar: Toolbar? by viewBoundVar()
        private set

    var content: View? by viewBoundVar()
        private set

    var header: View? by viewBoundVar()
        private set

    /**
     * Each assignment made while toolbar is non-null clears the menu and adds one entry per
     * element, in list order. It also registers a one-shot layout listener, so the title width and
     * currentMenuItems are recomputed on the next layout pass.
     */
    var menuItems: List<MenuItem> by lazySet(listOf()) { menuItems ->
        toolbar?.apply {
            menu.clear()
            menuItems.forEach { item ->
                menu.add(null).also { menuItem ->
                    when (item) {
                        is MenuItem.Icon -> {
                            menuItem.setIcon(item.icon.resolve(requireContext()))
                        }
                        is MenuItem.Title -> {
                            menuItem.title = item.title.resolve(requireContext())
                        }
                    }
                    // Forcing every item into the action bar keeps it out of the overflow, so it
                    // appears as a child of the ActionMenuView read below.
                    menuItem.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
                    menuItem.setOnMenuItemClickListener {
                        item.action()
                        // Returning true marks the click as handled.
                        true
                    }
                }
            }
            // Once laid out, limit the collapsed title to the space between the navigation button and the menu
            fragmentViewBinding!!.root.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the listener run for a single layout pass only.
                    v.removeOnLayoutChangeListener(this)
                    val startButton = toolbar?.children?.firstOrNull { it is ImageButton }
                    val endButton = toolbar?.children?.firstOrNull { it is ActionMenuView }
                    // The menu's views, which the offset listener keeps aligned with the header
                    currentMenuItems = (endButton as? ActionMenuView)?.children?.toList() ?: listOf()

                    (header as? CollapsingToolbarLayout)?.apply {
                        // Example: a navigation button ending at x=144 and a menu starting at
                        // x=900 give a maximum title width of 756; if either view is missing, the
                        // root's edge is used instead.
                        val startOffset = startButton?.right ?: v.left
                        val endOffset = endButton?.left ?: v.right
                        collapsedTitleMaxWidth = endOffset - startOffset
                    }
                }
            })
        }
    }

    /**
     * Both are read once from appearance at construction, and subclasses cannot override them.
     */
    final override val transition: FragmentTransition = appearance.transition

    final override val animation: FragmentAnimation = appearance.animation

    /**
     * A no-op, and final, so subclasses cannot hook reset.
     */
    final override fun reset() {}

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        // Pushes the header below the status bar
        header!!.requestApplyInsets { v, insets, initialState ->
            val statusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Example: an initial top padding of 0 and a status bar inset of 72 give a top padding
            // of 72.
            v.updatePadding(top = initialState.top + statusInset)
            if (v is CollapsingToolbarLayout) {
                // Keeps the collapsed header from shrinking past the toolbar plus status bar; a
                // toolbar 168 px tall with a 72 px inset gives a minimum height of 240.
                v.minimumHeight = toolbar!!.height + statusInset
            }
            insets
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // container!! requires a parent view. attachToRoot is false because the fragment manager
        // attaches the returned root.
        val root = inflater.inflate(R.layout.fragment_collapsing_toolbar, container!!, false)
        // Each lookup throws NullPointerException, naming the missing id, if
        // fragment_collapsing_toolbar lacks that view.
        val contentHolder = ViewBindings.findChildViewById<FrameLayout>(root, R.id.content)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.content)
            )
        val headerHolder = ViewBindings.findChildViewById<SquireAppBarLayout>(root, R.id.header)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.header)
            )
        // The cast requires the frame's root to be a CoordinatorLayout.
        fragmentViewBinding = CollapsingToolbarFragmentView(
            root as CoordinatorLayout,
            headerHolder,
            contentHolder
        )
        // Both layouts are inflated with their holders as parent so their layout params resolve,
        // and are then added explicitly.
        content = inflater.inflate(contentRes, contentHolder, false)
        header = inflater.inflate(headerRes, headerHolder, false)
        headerHolder.addView(header)
        contentHolder.addView(content)
        // A header without R.id.toolbar ends in IllegalArgumentException rather than in a null
        // toolbar.
        toolbar = header?.findViewById<Toolbar>(R.id.toolbar)
            ?: throw IllegalArgumentException("Header must has androidx.appcompat.widget.Toolbar child with id=R.id.toolbar")
        headerHolder.apply {
            setBackgroundColor(appearance.headerColor.resolve(requireContext()))
        }
        contentHolder.apply {
            setBackgroundColor(appearance.contentColor.resolve(requireContext()))
        }
        return root.apply {
            // A clickable root consumes touches on empty areas instead of letting them reach views
            // behind the fragment.
            isClickable = true
            isFocusable = true
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Resets the menu list and the stored menu views so a recreated view starts with no menu.
        menuItems = listOf()
        currentMenuItems = listOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set toolbar, so decorateToolbar receives a fragment whose
        // toolbar already exists.
        decorateToolbar(this)
        // Stays empty until a menuItems assignment's layout listener reads the laid-out menu.
        currentMenuItems = listOf()
        fragmentViewBinding?.header?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        // Once laid out, limit the collapsed title to the space between the navigation button and the menu
        fragmentViewBinding!!.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                val startButton = toolbar?.children?.firstOrNull { it is ImageButton }
                val endButton = toolbar?.children?.firstOrNull { it is ActionMenuView }

                (header as? CollapsingToolbarLayout)?.apply {
                    val startOffset = startButton?.right ?: v.left
                    val endOffset = endButton?.left ?: v.right
                    collapsedTitleMaxWidth = endOffset - startOffset
                }
            }
        })
    }
}
