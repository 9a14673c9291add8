/*
 * Shows a bottom sheet where the user edits contact information and confirms it, backed by
 * EditYourInfoViewModel. The list delegates and the action button turn user input into Msg values
 * through dispatchMessage. render rebuilds both list items from each new State and, according to
 * processingState, keeps the sheet visible, hides it, or dismisses it. The arguments given to
 * newInstance reach the view model's dependencies through EditYourInfoModule, which modules
 * returns.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingProperty
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBottomSheetListBinding
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.Deps
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.Msg
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.State
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.State.ProcessingState
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.ContactInformationListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.contactInformationDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.data.EditYourInfoArgs
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.PrimaryButtonIndicatorListItem
import com.privovik.squireui.list.delegates.createPrimaryButtonIndicatorDelegate
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.squireui.list.SquireListItem
import toothpick.config.Module

class EditYourInfoFragment : BottomSheetFragment<State, Msg, Deps>(R.layout.fragment_bottom_sheet_list) {

  /**
   * Created on first access through ViewModelProvider, so a recreated fragment gets the same view
   * model; the factory is given the fragment's scope and the fragment itself.
   */
  override val viewModel: EditYourInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this))[EditYourInfoViewModel::class.java]
  }

  /**
   * Binds with view!!, so it may only be read while the fragment has a view, from onViewCreated
   * on.
   */
  private val binding by viewBindingProperty { FragmentBottomSheetListBinding.bind(view!!) }

  /**
   * Filled from the arguments that newInstance stores under the key "editYourInfoArgs"; internal
   * so EditYourInfoModule can read it.
   */
  internal val editYourInfoArgs: EditYourInfoArgs by FragmentArgumentDelegate()

  /**
   * Scrim used while the sheet is idle and visible; lazy, so every render reuses one instance.
   */
  private val defaultScrimInfo: ScrimInfo by lazy {
    ScrimInfo.createThemed(requireContext())
  }

  /**
   * Scrim swapped in while the sheet is hidden during processing.
   */
  private val hiddenScrimInfo: ScrimInfo by lazy {
    ScrimInfo.createTransparent(true)
  }

  override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
    super.initBehavior(behavior, container)
    // Gives the sheet a themed scrim before the first render picks between defaultScrimInfo and
    // hiddenScrimInfo.
    behavior.scrimInfo = ScrimInfo.createThemed(container.context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.title.setText(R.string.edit_your_information)
    binding.list.run {
      startPostponedTransitionOnLayout(this)
      // The button item and actionButton both send OnConfirmClicked; update ignores it unless the
      // state is Idle and canConfirm holds, so repeated taps are harmless.
      setDelegates(
        contactInformationDelegate { subMsg ->
          val msg = Msg.OnContactInformationPropertyChanged(subMsg)
          dispatchMessage(msg)
        },
        createPrimaryButtonIndicatorDelegate {
          dispatchMessage(Msg.OnConfirmClicked)
        }
      )
      // Turns off item animations, since render replaces the whole item list on every state.
      itemAnimator = null
    }
    binding.actionButton.setOnClickListener {
      dispatchMessage(Msg.OnConfirmClicked)
    }
  }

  /**
   * Binds this fragment's arguments so the view model's Deps can expose them as args.
   */
  override val modules: Array<Module> get() = arrayOf(EditYourInfoModule(this))

  override fun State.render() {
    val state = this
    val recyclerView = binding.list
    // Any processing state disables both the fields and the button; for example, with canConfirm
    // true but NameProcessing, the button is still disabled.
    val isIdle = state.processingState == ProcessingState.Idle
    val newItems = buildList<SquireListItem> {
      add(
        ContactInformationListItem(
          info = state.contactInformation,
          enabled = isIdle,
          decorations = listOf(TopGap.GAP_1)
        )
      )

      add(
        PrimaryButtonIndicatorListItem(
          "Confirm",
          title = Text.ResText(R.string.confirm),
          isProcessing = false,
          isEnabled = state.canConfirm && isIdle
        )
      )
    }
    recyclerView.setItems(newItems, null)
    when (state.processingState) {
      ProcessingState.Idle -> {
        // behavior must already be set up by initBehavior; the !! throws if render runs without
        // it.
        val sheetBehavior = behavior!!
        sheetBehavior.scrimInfo = defaultScrimInfo
        sheetBehavior.setAppearance(WrapContentHeightBottomSheetAppearance())
      }

      // The sheet stays hidden while a change is being processed
      ProcessingState.NameProcessing,
      ProcessingState.PhoneOrEmailProcessing -> {
        val sheetBehavior = behavior!!
        sheetBehavior.scrimInfo = hiddenScrimInfo
        sheetBehavior.setAppearance(HiddenBottomSheetAppearance)
      }

      // Completed is reached only after a successful save or when all OTP changes are confirmed,
      // and it closes the sheet.
      ProcessingState.Completed -> dismiss()
    }
  }

  companion object {
    fun newInstance(args: EditYourInfoArgs) = EditYourInfoFragment().apply {
      arguments = bundleOf("editYourInfoArgs" to args)
    }
  }
}
