/*
 * Shows the account deletion action screen by rendering State from AccountDeletionActionViewModel
 * into a title, a header button or loader, a list of keep reasons and two buttons. Every click and
 * back press becomes a Msg sent to the view model. Clicks never change views directly: the view
 * model answers with new State, and render redraws the whole screen from it. The close button, the
 * keep button and back press all send OnBackClicked, while only the action button sends
 * OnActionClicked.
 */
package com.privovik.squire.screens.account.deletion.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.delegates.FragmentButtonOrLoadingDelegate
import com.privovik.common.presentation.fragments.delegates.buttonOrLoadingDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingProperty
import com.privovik.squire.databinding.FragmentAccountDeletionActionBinding
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction.Deps
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction.Msg
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction.State
import com.privovik.squire.screens.account.deletion.action.data.AccountDeletionActionArgs
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.utils.setTextOrGone
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

internal class AccountDeletionActionFragment : EffektFragment<State, Msg, Deps>(R.layout.fragment_account_deletion_action) {

    /**
     * Binds requireView(), so it may only be read while the fragment has a view.
     */
    private val binding by viewBindingProperty { FragmentAccountDeletionActionBinding.bind(requireView()) }

    override val viewModel: AccountDeletionActionViewModel by viewModel()

    /**
     * Stored through FragmentArgumentDelegate; newInstance sets it right after construction.
     */
    internal var args: AccountDeletionActionArgs by FragmentArgumentDelegate()

    //  region back button
    private val backButtonCallback: () -> Unit = { dispatchMessage(Msg.OnBackClicked) }

    override val backPressAction: (() -> Unit)? get() = backButtonCallback
    //  endregion

    override val animation: FragmentAnimation? = null

    // region delegates
    private val buttonOrLoadingDelegate: FragmentButtonOrLoadingDelegate by buttonOrLoadingDelegate(loading = { binding.headerLoader }, button = { binding.close })
    // endregion

    override fun applyInsetsToViews() {
        applyDefaultBottomInsets(binding.buttonsContainer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Holds back the enter transition. onViewCreated later passes the recycler view to
        // startPostponedTransitionOnLayout to release it.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener { dispatchMessage(Msg.OnBackClicked) }

        val recyclerView = binding.recyclerView
        recyclerView.setDelegates(accountDeletionActionKeepReason())
        // With no item animator, the setItems call in each render swaps rows without change
        // animations.
        recyclerView.itemAnimator = null

        startPostponedTransitionOnLayout(recyclerView)

        binding.buttonAction.setOnClickListener { dispatchMessage(Msg.OnActionClicked) }
        binding.buttonKeep.setOnClickListener { dispatchMessage(Msg.OnBackClicked) }
    }

    /**
     * Gives the dependency injector one AccountDeletionActionModule built with this fragment.
     */
    override val modules: Array<Module> get() = arrayOf(
        AccountDeletionActionModule(this)
    )

    companion object {
        fun newInstance(args: AccountDeletionActionArgs) = AccountDeletionActionFragment().apply { this.args = args }
    }

    override fun State.render() {
        val state = this
        val context = requireContext()
        binding.title.setTextOrGone(state.title.resolve(context))

        // region header button
        buttonOrLoadingDelegate.state = (
            when (state.topRightAction) {
                // This when is used as a value, so it must cover every TopRightAction; a new case
                // has to be mapped here before the code compiles.
                State.TopRightAction.Close -> FragmentButtonOrLoadingDelegate.State.ShowButton
                State.TopRightAction.Loading -> FragmentButtonOrLoadingDelegate.State.ShowLoading
                State.TopRightAction.Success -> FragmentButtonOrLoadingDelegate.State.ShowSuccess
            }
        )
        // endregion

        binding.recyclerView.setItems(
            state.reasons.map { reason ->
                AccountDeletionActionKeepReasonListItem(
                    icon = reason.image,
                    title = reason.title,
                    description = reason.description
                )
            },
            null
        )

        binding.buttonAction.setText(state.buttonTitle)
        binding.buttonKeep.setText(state.keepTitle)
        // Both buttons are enabled only while the header shows Close. During Loading or Success
        // they are disabled, so they cannot send a second action or back message.
        binding.buttonAction.isEnabled = state.topRightAction == State.TopRightAction.Close
        binding.buttonKeep.isEnabled = state.topRightAction == State.TopRightAction.Close
    }
}
