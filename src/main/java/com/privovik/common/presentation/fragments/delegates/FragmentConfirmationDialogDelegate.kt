/*
 * Builds a confirmation bottom sheet for a fragment. createView creates the sheet dialog, fills in
 * its title and buttons, and returns an empty full-size placeholder for the fragment's container.
 * show() opens the sheet, and the confirm, cancel and close buttons each hide it after running
 * their action. When the sheet reaches state 5, the registered callback unregisters itself,
 * dismisses the dialog and runs onDialogCollapsedAction. The listeners, the callback and
 * destroyView share the dialog through a nullable field; destroyView unregisters the callback,
 * dismisses the dialog and clears the field.
 */
package com.privovik.common.presentation.fragments.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.databinding.LayoutConfirmationDialogBinding
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetDialog
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.utils.getBindingContext
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

class FragmentConfirmationDialogDelegate(
    rootProvider: () -> View?,
    fragment: Fragment,
    private val dialogTitle: Text,
    private val confirmTitle: Text,
    private val cancelTitle: Text,
    private val confirmAction: () -> Unit,
    private val cancelAction: () -> Unit,
    private val onDialogCollapsedAction: () -> Unit,
) : FragmentUiDelegate<FragmentConfirmationDialogDelegate>(fragment, rootProvider) {
    /**
     * Set in createView and cleared in destroyView. The listeners and show() read it with ?., so
     * they do nothing while it is null.
     */
    private var dialog: ConfirmationBottomSheetDialog? = null
    override fun createView(container: ViewGroup): View {
        // The dialog is stored in the field before the listeners below are attached, so their
        // hide() calls reach it.
        val binding = ConfirmationBottomSheetDialog(container.context).also { dialog = it }.binding
        binding?.apply {
            title.text = dialogTitle.resolve(container.context)
            confirmButton.setText(confirmTitle)
            cancelButton.setText(cancelTitle)
            // Hiding the sheet leads to the state callback, so onDialogCollapsedAction runs after
            // confirmAction or cancelAction once the sheet reaches state 5.
            confirmButton.setOnClickListener { confirmAction(); dialog?.behavior?.hide() }
            cancelButton.setOnClickListener { cancelAction(); dialog?.behavior?.hide() }
            // The close button hides the sheet; the collapse is reported once the sheet state
            // changes.
            closeButton.setOnClickListener { dialog?.behavior?.hide() }
            applyDefaultBottomInsets(root)

        }
        // Empty placeholder; the content is shown in the dialog.
        return FrameLayout(container.context).apply {
            // Only FrameLayout, CoordinatorLayout and ConstraintLayout containers are accepted.
            // For ConstraintLayout, a 0 by 0 size with all four edges pinned to the parent makes
            // the placeholder fill it.
            layoutParams = when (container) {
                is FrameLayout -> FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                is CoordinatorLayout -> CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                is ConstraintLayout -> ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
                else -> throw IllegalArgumentException("Can't attach $this to $container")
            }
        }
    }

    /** Shows the dialog created with the view; the sheet slides up from hidden. */
    fun show() {
        dialog?.show()
    }

    override fun destroyView() {
        dialog?.apply {
            // The callback is removed before dismiss, so closing from here does not run
            // onDialogCollapsedAction through it.
            behavior.callbacks.remove(bottomSheetCallback)
            dismiss()
        }
        // After this, show() and any pending listener calls find no dialog and do nothing.
        dialog = null
    }

    /**
     * Inner, so its lambdas and callback can reach the delegate's dialog field and
     * onDialogCollapsedAction.
     */
    inner class ConfirmationBottomSheetDialog(context: Context) :
        SquireBottomSheetDialog(context, { dialog?.behavior?.hide() }) {
        val binding: LayoutConfirmationDialogBinding

        // Registered by show() and removed on reaching state 5, so it fires at most once per show.
        val bottomSheetCallback = object : MaterialBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Once the sheet is closed, detach, dismiss and notify.
                if (newState == 5) {
                    behavior.callbacks.remove(this)
                    dialog?.dismiss()
                    onDialogCollapsedAction()
                }
            }

            override fun onLayout(bottomSheet: View) {
            }

        }

        init {
            val inflater = LayoutInflater.from(context)
            // Inflated without a parent; setContentView below attaches it to the dialog.
            val view = inflater.inflate(R.layout.layout_confirmation_dialog, null, false)
            binding = LayoutConfirmationDialogBinding.bind(view)
            setContentView(binding.root)
            behavior.scrimInfo = ScrimInfo.createThemed(context = binding.getBindingContext())
        }

        override fun show() {
            // Only acts while the sheet is in state 5; calls made in any other state are ignored.
            if (behavior.state == 5) {
                behavior.setHideable(true)

                super.show()
                behavior.setState(5)

                // The contains check keeps the callback from being added twice, so the collapse
                // action is not reported twice.
                if (!behavior.callbacks.contains(bottomSheetCallback)) {
                    behavior.callbacks.add(
                        bottomSheetCallback
                    )
                }
                binding.root.postOnAnimation(ConfirmationDialogDismissRunnable(this))
            }
        }
    }
}

/**
 * Defaults take the root from requireView and make the cancel and collapse actions no-ops.
 */
fun Fragment.confirmationDialogDelegate(
    rootProvider: () -> View? = this::requireView,
    dialogTitle: Text,
    confirmTitle: Text,
    cancelTitle: Text,
    confirmAction: () -> Unit,
    cancelAction: () -> Unit = {},
    onDialogCollapsedAction: () -> Unit = {},
) = FragmentConfirmationDialogDelegate(
    rootProvider,
    this,
    dialogTitle,
    confirmTitle,
    cancelTitle,
    confirmAction,
    cancelAction,
    onDialogCollapsedAction,
)
