/*
 * Shows bottom-sheet content in a separate dialog window instead of in the fragment's own view
 * hierarchy. onCreateView creates the dialog, puts the content built by the base class into it,
 * shows it and sets the behavior to hidden. It then returns an empty FrameLayout as the fragment's
 * view. The dialog sits in a view-bound slot that dismisses it when cleared. Window and id lookups
 * go to the dialog first.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentContainer
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.viewBoundVar

abstract class BottomSheetDialogFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes headerRes: Int = 0,
    @LayoutRes mainRes: Int = 0,
    @LayoutRes footerRes: Int = 0
) : BottomSheetWrapperFragment<State, Msg, Deps>(
    headerRes, mainRes, footerRes
) {

    /**
     * A single layout goes into the footer slot (the third argument), whereas BottomSheetFragment
     * puts it in the main slot.
     */
    constructor(@LayoutRes layoutRes: Int) : this(0, 0, layoutRes)

    var bottomSheetDialog: SquireBottomSheetDialog? by viewBoundVar<SquireBottomSheetDialog>(onClear = { it.dismiss() })
        private set

    /**
     * Id lookups search the dialog first and then the placeholder view, so ids inside the dialog
     * content resolve even though they are not under the fragment's own view.
     */
    fun createFragmentContainer(): FragmentContainer = object : FragmentContainer() {

        override fun onHasView(): Boolean = bottomSheetDialog != null || view != null

        override fun onFindViewById(id: Int): View? =
            bottomSheetDialog?.findViewById<View>(id) ?: view?.findViewById(id)

    }

    final override val window: Window?
        get() = bottomSheetDialog?.window

    /**
     * Builds a new container object on every read. Each one checks the current dialog and view at
     * call time.
     */
    val fragmentContainer: FragmentContainer get() = createFragmentContainer()

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        // Set after super, so this themed scrim is the one the behavior ends up with.
        behavior.scrimInfo = ScrimInfo.createThemed(container.context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Postpones the enter transition only on first entry, and resumes it on the container's
        // next animation frame.
        if (!enterTransitionStarted) {
            postponeEnterTransition()
            container?.postOnAnimation { startPostponedEnterTransition() }
        }
        // The dialog must exist before super.onCreateView, because createBehavior dereferences it
        // with !! and throws if called earlier.
        bottomSheetDialog = SquireBottomSheetDialog(requireActivity(), backButtonCallback)
        val dialogContent = super.onCreateView(inflater, container, savedInstanceState)
        with(bottomSheetDialog!!) {
            setContentView(dialogContent)
            show()
            // 5 = hidden state
            behavior.state = 5
        }
        // The content lives in the dialog; the fragment itself only gets an empty placeholder
        return FrameLayout(dialogContent.context)
    }

    /**
     * Returns the dialog's own behavior, so it throws until onCreateView has assigned the dialog.
     */
    final override fun createBehavior(): SquireBottomSheetBehavior<FrameLayout> = bottomSheetDialog!!.getBehavior()

}
