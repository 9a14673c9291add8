/*
 * Base bottom-sheet dialog for the review prompt. Subclasses supply the views and the injection
 * module, and this class wires them to a lazily created view model and navigator. After the base
 * view setup it installs a dismiss callback and click listeners, and rendering a state whose
 * dismiss event has content closes the sheet.
 */
package com.normetro.review_prompt

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.squireui.buttons.CloseButton
import com.privovik.squireui.buttons.PrimaryButton
import com.google.android.material.textview.MaterialTextView
import navigation.Navigator
import app.review.prompt.ReviewPromptCallback
import app.review.prompt.ReviewPromptClickListener
import app.review.prompt.ReviewPromptModule
import app.review.prompt.ReviewPromptMsg
import app.review.prompt.ReviewPromptViewModelInit
import toothpick.config.Module

abstract class ReviewPromptFragment(
    footerRes: Int,
) : BottomSheetDialogFragment<`ReviewPrompt$State`, ReviewPromptMsg, `ReviewPrompt$Deps`>(footerRes = footerRes) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the view model must first be read from a single
     * thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ReviewPromptViewModelInit(this, this))

    /**
     * Uses the default synchronized lazy, unlike the view model.
     */
    private val routerLazy = lazy(ReviewPromptCallback<Navigator>(this, 1))

    /**
     * The cast throws if the initializer produces anything other than ReviewPromptViewModel.
     */
    final override val viewModel: EffektViewModel<`ReviewPrompt$State`, ReviewPromptMsg, `ReviewPrompt$Deps`>
        get() = viewModelLazy.value as ReviewPromptViewModel

    final override val router: Navigator
        get() = routerLazy.value as Navigator

    abstract val screenModule: ReviewPromptModule
    abstract val closeButton: CloseButton
    abstract val primaryButton: PrimaryButton
    abstract val titleText: MaterialTextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super.onViewCreated, so each newly created view gets its own dismiss handler.
        onDismiss = ReviewPromptCallback(this, 0)

        // The abstract views must be ready by this point; the index 0, 1 or 2 tells the shared
        // listener class which view was clicked.
        closeButton.setOnClickListener(ReviewPromptClickListener(this, 0))
        primaryButton.setOnClickListener(ReviewPromptClickListener(this, 1))
        titleText.setOnClickListener(ReviewPromptClickListener(this, 2))
    }

    /**
     * Dismisses only when the dismiss event carries content; a state without the event leaves the
     * sheet open.
     */
    override fun `ReviewPrompt$State`.render() {
        val state = this
        if (state.dismissScreen?.content != null) {
            dismiss()
        }
    }

    /**
     * Builds a new one-element array on every read, using whatever module the subclass currently
     * returns.
     */
    override val modules: Array<Module> get() =
        arrayOf<Module>(screenModule)

    override fun applyInsetsToViews() {
        // Does nothing while there is no view.
        (view as? ViewGroup)?.let { applyDefaultBottomInsets(it) }
    }
}
