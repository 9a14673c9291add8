/*
 * Shows the available environments as a list in a bottom sheet and turns user actions into
 * messages for EnvironmentSwitcherViewModel. Closing the sheet by its close view or by dismissal
 * sends OnBackClicked, and tapping a row sends OnEnvSwitched with the value the list delegate
 * reports for that row. Each new State is drawn by rebuilding the whole list from State.envs.
 */
package com.privovik.splash.environment_switcher

import android.os.Bundle
import android.view.View
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingProperty
import com.privovik.resources.Text
import com.privovik.splash.databinding.FragmentEnvironmentSwitcherBinding
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Deps
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Msg
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Msg.OnBackClicked
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.Msg.OnEnvSwitched
import com.privovik.splash.environment_switcher.EnvironmentSwitcher.State
import com.privovik.squireui.list.delegates.IconTitleListItem
import com.privovik.squireui.list.delegates.iconTitleItemDelegate
import com.privovik.squirecutzconnect.R
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.ViewModelProvider

class EnvironmentSwitcherFragment :
    BottomSheetDialogFragment<State, Msg, Deps>(
        layoutRes = R.layout.fragment_environment_switcher
    ) {

    /**
     * The binding is built from footerView rather than the fragment's root view, so footerView
     * must be non-null whenever the binding is first read.
     */
    private val binding by viewBindingProperty { f: EnvironmentSwitcherFragment -> FragmentEnvironmentSwitcherBinding.bind(f.footerView!!) }

    /**
     * Created on first access, with no locking under LazyThreadSafetyMode.NONE, so it must only be
     * read from one thread.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(requireScope(), this)
        ).get(EnvironmentSwitcherViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismissing the sheet goes through the same message as the close view, so both paths end
        // in the view model's back handling.
        onDismiss = { dispatchMessage(OnBackClicked) }

        with(binding) {
            title.text = "Choose environment"

            closeView.setOnClickListener {
                dispatchMessage(OnBackClicked)
            }

            // Only one delegate is registered, so every row must be an IconTitleListItem.
            list.setDelegates(
                iconTitleItemDelegate(
                    clickListener = {
                        dispatchMessage(
                            OnEnvSwitched(it)
                        )
                    }
                )
            )
        }
    }

    /**
     * The receiver State is handed to renderAndLog, which rebuilds the list on each render.
     */
    override fun State.render() = renderAndLog(this)

    private fun renderAndLog(state: State) {
        // Each environment name is the row id as given, while the title is upper-cased, so "dev"
        // shows as "DEV" with id "dev".
        val items = state.envs.map {
            IconTitleListItem(
                id = it.name,
                icon = null,
                title = Text.PlainText(it.name.uppercase())
            )
        }
        binding.list.setItems(items, null)
    }

    companion object
}
