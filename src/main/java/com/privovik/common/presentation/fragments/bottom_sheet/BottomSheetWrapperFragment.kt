/*
 * Hosts up to three inflated layouts (header, main body and footer) inside one bottom sheet frame,
 * whose sliding is driven by a SquireBottomSheetBehavior that the subclass supplies. onCreateView
 * builds the frame, fills or hides each slot, tints the background and hands the behavior to
 * initBehavior. initBehavior registers a callback that runs onDismiss once the sheet reports the
 * hidden state. Back presses go through backButtonCallback and hide the sheet only when
 * isDismissible is set. A postpone request must arrive before the view is created, because the
 * flag is copied into the behavior there and afterwards only startPostponedEnterTransition clears
 * it.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.applyInsetsWithConfig
import com.privovik.common.lazySet
import com.privovik.common.presentation.databinding.FragmentBottomSheetWrapperBinding
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.views.BottomSheetFrameLayout
import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R

/**
 * A resource id of 0 for headerRes, mainRes or footerRes hides that slot instead of inflating it.
 */
abstract class BottomSheetWrapperFragment<State : Any, Msg : Any, Deps : Any>(
    private val headerRes: Int,
    private val mainRes: Int,
    private val footerRes: Int,
) : EffektFragment<State, Msg, Deps>() {

    private val themeBackgroundColor = Color.ThemeColor(com.privovik.squirecutzconnect.R.attr.squireColorBottomSheetBackground)

    /**
     * Non-null only between onCreateView and onDestroyView; every view getter below returns null
     * outside that span.
     */
    private var binding: FragmentBottomSheetWrapperBinding? = null

    internal val sheetRoot: View?
        get() = binding?.root

    /** Set once the first view's postponed enter has run; later views are not postponed. */
    protected var enterTransitionStarted = false

    protected var behavior: SquireBottomSheetBehavior<FrameLayout>? = null
        private set

    /** The behavior's appearance listeners while the view exists (MainActivity's status bar helper). */
    internal val appearanceCallbacks get() = behavior?.appearanceCallbacks

    private var postponed = false

    /**
     * The block forwards each new value to the live behavior; while no view exists, behavior is
     * null and the safe call does nothing.
     */
    open var isDismissible: Boolean by lazySet(true) {
        behavior?.setDismissibleOnce(it)
    }

    /**
     * When false, the sheet can reach the hidden state without onDismiss running.
     */
    protected var dismissOnHidden: Boolean = true

    /**
     * The default exit checks isAdded first, so a hidden callback that arrives after detach does
     * not call the router.
     */
    protected var onDismiss: () -> Unit = {
        if (isAdded) router.exit()
    }

    /** The first commit's name for [onDismiss]. */
    protected var onScreenDismissed: () -> Unit by this::onDismiss

    /** Whether a drag down or a tap outside may hide the sheet (sets [isDismissible]). */
    protected fun setHideable(hideable: Boolean) {
        isDismissible = hideable
    }

    /** Sheets of the first commit render in [renderAndLog2]; the others override State.render(). */
    override fun State.render() = renderAndLog2(this)

    open fun renderAndLog2(state: State) {}

    /**
     * Clears a pending postpone, then asks the behavior to hide; without a view nothing happens.
     */
    fun dismiss() {
        postponed = false
        behavior?.hide()
    }

    open val window: Window?
        get() = requireActivity().window

    open val backButtonCallback: () -> Unit = {
        if (isDismissible) {
            dismiss()
        }
    }

    internal val locationOnScreen = IntArray(2)

    protected val headerView: View?
        get() = binding?.headerContent?.children?.firstOrNull()

    protected val footerView: View?
        get() = binding?.footerContent?.children?.firstOrNull()

    /** The view inflated from mainRes. */
    val contentView: View?
        get() = binding?.mainContent?.children?.firstOrNull()

    /**
     * Both inset lists throw when read; insets for this sheet go only through applyInsetsToViews,
     * which gives the root the default bottom config.
     */
    final override val topInsetViews: List<View>
        get() = throw IllegalStateException("please use applyInsetsToViews method")

    final override val bottomInsetViews: List<View>
        get() = throw IllegalStateException("please use applyInsetsToViews method")

    override fun applyInsetsToViews() {
        binding?.root?.let { applyInsetsWithConfig(it, InsetsConfig(bottomConfig = BottomInsetConfig.defaultConfig)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_wrapper, container!!, false)
        val rootView = view as FrameLayout
        // The binding is assembled by hand; a missing slot id fails at once with a
        // NullPointerException that names the resource.
        val footerView = ViewBindings.findChildViewById<BottomSheetFrameLayout>(view, R.id.footerContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.footerContent))
        val headerView = ViewBindings.findChildViewById<BottomSheetFrameLayout>(view, R.id.headerContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.headerContent))
        val mainView = ViewBindings.findChildViewById<BottomSheetFrameLayout>(view, R.id.mainContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mainContent))
        binding = FragmentBottomSheetWrapperBinding(rootView, footerView, headerView, mainView)
        // Example: footerRes = 0 leaves the footer frame GONE and footerView null, while the
        // header and main slots still inflate.
        if (headerRes == 0) {
            headerView.visibility = View.GONE
        } else {
            inflater.inflate(headerRes, headerView, true)
        }
        if (mainRes == 0) {
            mainView.visibility = View.GONE
        } else {
            inflater.inflate(mainRes, mainView, true)
        }
        if (footerRes == 0) {
            footerView.visibility = View.GONE
        } else {
            inflater.inflate(footerRes, footerView, true)
        }
        // Tints the root background rather than replacing it, with the color resolved against the
        // current theme; subclasses change it through backgroundColor.
        rootView.backgroundTintList = ColorStateList.valueOf(backgroundColor.resolve(requireContext()))
        // The behavior is created for each view and dropped in onDestroyView, so a recreated view
        // gets a fresh one.
        behavior = createBehavior().apply {
            initBehavior(this, container)
        }
        return binding!!.root
    }

    protected open fun initBehavior(
        behavior: SquireBottomSheetBehavior<FrameLayout>,
        container: ViewGroup,
    ) {
        behavior.run {
            // allow easier debugging of the behavior by tagging it
            debugName = this@BottomSheetWrapperFragment.javaClass.toString()
            // Copies the flag as it stands now; a postponeEnterTransition call after this point
            // updates only the fragment field.
            postponeEnterTransition = postponed
            setAppearance(WrapContentHeightBottomSheetAppearance())
            val callback = object : MaterialBottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // hidden
                        5 -> {
                            // Only hiding triggers dismissal; every other state is ignored.
                            if (dismissOnHidden) {
                                onDismiss()
                            }
                        }
                    }
                }
            }
            if (!callbacks.contains(callback)) {
                callbacks.add(callback)
            }
        }
    }

    override fun onDestroyView() {
        // Releases the view references and the behavior, and resets postponed so a recreated view
        // is not postponed unless that is requested again.
        binding = null
        behavior = null
        postponed = false
        super.onDestroyView()
    }

    final override fun postponeEnterTransition() {
        postponed = true
    }

    /**
     * Acts once per postpone: it marks enterTransitionStarted and releases the behavior's hold;
     * without a prior postpone it does nothing.
     */
    final override fun startPostponedEnterTransition() {
        if (postponed) {
            postponed = false
            enterTransitionStarted = true
            behavior?.postponeEnterTransition = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides any open soft keyboard when the sheet starts; if there is no view yet, the token
        // passed is null.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    protected abstract fun createBehavior(): SquireBottomSheetBehavior<FrameLayout>

    final override val animation: FragmentAnimation?
        get() = null

    open val backgroundColor: Color
        get() = themeBackgroundColor

    override val backPressAction: () -> Unit
        get() = backButtonCallback

    protected open val requireBehavior: SquireBottomSheetBehavior<FrameLayout>
        get() = behavior!!

}
