/*
 * Lets the user choose between disabling and deleting the account. Taps on the two cards only
 * dispatch selection messages. `render` reacts to the state's type by animating the chosen card's
 * check icon in and the other card's icon out. Only when the selected icon's animation finishes
 * does it dispatch a confirmation message carrying that type. The close button and the back press
 * both send `OnBackClicked`. `lastTypeSelected` remembers the type last rendered, so repeated
 * renders of the same type do not restart the animations.
 */
package com.privovik.squire.screens.account.deletion.typeselection

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.delegates.FragmentButtonOrLoadingDelegate
import com.privovik.common.presentation.fragments.delegates.buttonOrLoadingDelegate
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.utils.viewBindingProperty
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.viewBoundVar
import com.privovik.squire.databinding.FragmentAccountDeletionTypeSelectionBinding
import com.privovik.squire.screens.account.deletion.data.AccountDeletionType
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection.Deps
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection.Msg
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection.State
import com.privovik.squireui.buttons.CloseButton
import com.privovik.squireui.indicators.SquireLoadingWithSuccessWidget
import com.privovik.squirecutzconnect.R
import com.google.android.material.card.MaterialCardView
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module

class AccountDeletionTypeSelectionFragment : EffektFragment<State, Msg, Deps>(R.layout.fragment_account_deletion_type_selection) {
    override val animation: FragmentAnimation?
        get() {
            return null
        }

    /**
     * The binding is built from the fragment's root view. Description, title and plain icon views
     * are looked up only to check that they exist; they are not passed to the binding. The root
     * must be a `ConstraintLayout`, or the cast throws.
     */
    private val binding: FragmentAccountDeletionTypeSelectionBinding by viewBindingProperty {
        val view = requireView()
        // Every required child must exist; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val close = requireChild<CloseButton>(R.id.close)
        val deleteContainer = requireChild<MaterialCardView>(R.id.deleteContainer)
        requireChild<TextView>(R.id.deleteDescription)
        requireChild<ImageView>(R.id.deleteIcon)
        val deleteSelectedIcon = requireChild<ImageView>(R.id.deleteSelectedIcon)
        requireChild<TextView>(R.id.deleteTitle)
        val disableContainer = requireChild<MaterialCardView>(R.id.disableContainer)
        requireChild<TextView>(R.id.disableDescription)
        requireChild<ImageView>(R.id.disableIcon)
        val disableSelectedIcon = requireChild<ImageView>(R.id.disableSelectedIcon)
        requireChild<TextView>(R.id.disableTitle)
        val headerLoader = requireChild<SquireLoadingWithSuccessWidget>(R.id.headerLoader)
        val nestedScrollView = requireChild<NestedScrollView>(R.id.nestedScrollView)
        requireChild<TextView>(R.id.title)
        FragmentAccountDeletionTypeSelectionBinding(
            view as ConstraintLayout,
            close,
            deleteContainer,
            deleteSelectedIcon,
            disableContainer,
            disableSelectedIcon,
            headerLoader,
            nestedScrollView)
    }

    private val typeSelectionViewModel: AccountDeletionTypeSelectionViewModel by viewModel()

    override val viewModel: AccountDeletionTypeSelectionViewModel
        get() = typeSelectionViewModel

    /**
     * The explicit `Unit` makes this lambda a `() -> Unit`, so it can serve directly as
     * `backPressAction`.
     */
    private val backButtonCallback = {
        dispatchMessage(Msg.OnBackClicked)
        Unit
    }

    override val backPressAction: Function0<Unit>
        get() = this.backButtonCallback

    override fun applyInsetsToViews() {
        applyDefaultBottomInsets(binding.nestedScrollView)
    }

    /**
     * Concatenating onto an empty array yields exactly one module, built with this fragment.
     */
    override val modules: Array<toothpick.config.Module>
        get() = arrayOf<Module>() + AccountDeletionTypeSelectionModule(this)

    /**
     * The views are passed as lambdas, so `binding` is resolved when the delegate uses them, not
     * when the delegate is created.
     */
    private val buttonOrLoadingDelegate: FragmentButtonOrLoadingDelegate by
        buttonOrLoadingDelegate(
            loading = { binding.headerLoader },
            button = { binding.close }
        )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.close.setOnClickListener { backButtonCallback() }
        // The delegate is reset to `ShowButton` on every view creation.
        buttonOrLoadingDelegate.state = FragmentButtonOrLoadingDelegate.State.ShowButton
        binding.disableContainer.setOnClickListener { dispatchMessage(Msg.OnDisableTypeSelected) }
        binding.deleteContainer.setOnClickListener { dispatchMessage(Msg.OnDeleteTypeSelected) }
    }

    /**
     * Uses reference equality against the last rendered type. For example, two states both
     * carrying `Disable` animate only once; the second returns early.
     */
    override fun State.render() {
        val state = this
        val binding = binding
        val lastTypeSelected = this@AccountDeletionTypeSelectionFragment.lastTypeSelected
        val type = state.type
        if (lastTypeSelected === type) {
            return
        }
        // The type is stored before animating, so a re-render that arrives while the icon is still
        // animating does not start it again.
        this@AccountDeletionTypeSelectionFragment.lastTypeSelected = type
        // A null type clears both cards, returning the screen to its unselected look.
        if (type == null) {
            animateDeselected(binding.disableContainer, binding.disableSelectedIcon)
            animateDeselected(binding.deleteContainer, binding.deleteSelectedIcon)
            return
        }
        if (type == AccountDeletionType.Disable) {
            animateSelected(
                binding.disableContainer,
                binding.disableSelectedIcon,
            ) {
                // Confirmation is deferred until the 400 ms icon animation ends, so the user sees
                // the check mark before the selection is confirmed.
                dispatchMessage(Msg.ConfirmTypeSelection(
                    AccountDeletionType.Disable
                ))
            }

            animateDeselected(binding.deleteContainer, binding.deleteSelectedIcon)
        } else if (type == AccountDeletionType.Delete) {
            animateSelected(
                binding.deleteContainer,
                binding.deleteSelectedIcon,
            ) {
                dispatchMessage(Msg.ConfirmTypeSelection(
                    AccountDeletionType.Delete)
                )
            }

            animateDeselected(binding.disableContainer, binding.disableSelectedIcon)
        }
    }

    /**
     * This starts as null. A first render with a null type therefore returns early without
     * animating, while a first render with any non-null type animates.
     */
    private var lastTypeSelected: AccountDeletionType? by viewBoundVar { null }
    companion object {
        fun newInstance() = AccountDeletionTypeSelectionFragment()

        /**
         * Marks the card selected, then grows and fades the icon to full size and opacity over 400
         * ms. `action` runs as the animator's end action, which Android skips if the animation is
         * cancelled.
         */
        fun animateSelected(
            container: MaterialCardView,
            icon: ImageView,
            action: () -> Unit,
        ) {
            container.isSelected = true
            icon.animate()
                .setDuration(400)
                .alpha(1.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .withEndAction { action() }
        }

        /**
         * Unselects the card and shrinks and fades the icon to nothing over 200 ms. No callback
         * follows, so deselection never dispatches a message.
         */
        fun animateDeselected(
            container: MaterialCardView,
            icon: ImageView,
        ) {
            container.isSelected = false
            icon.animate()
                .setDuration(200)
                .alpha(0.0f)
                .scaleX(0.0f)
                .scaleY(0.0f)
        }
    }
}
