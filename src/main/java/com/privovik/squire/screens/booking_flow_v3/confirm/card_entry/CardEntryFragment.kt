/*
 * Shows a bottom sheet where the user enters a payment card. The title, list rows and button label
 * depend on the CardEntryArgs variant and its flags. The fragment binds its arguments into the
 * dependency scope through modules, and list callbacks become CardEntry.Msg values sent to the
 * view model. On each State, renderAndLog2 rebuilds the list, switches the sheet between wrapped
 * and hidden appearances, and dismisses once a card-created event is consumed.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.requireScope
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentCardEntryBinding
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardDefaultCheckboxListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardEntryArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardEntryMapper
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.EditableCardInputListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.createCardDefaultCheckboxItemDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.createOutlinedCardInputDelegate
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.PrimaryButtonIndicatorListItem
import com.privovik.squireui.list.delegates.TextBlockListItem
import com.privovik.squireui.list.delegates.createPrimaryButtonIndicatorDelegate
import com.privovik.squireui.list.delegates.textBlockDelegate
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

class CardEntryFragment :
    BottomSheetFragment<CardEntry.State, CardEntry.Msg, CardEntry.Deps>(
        R.layout.fragment_card_entry,
    ) {

    /**
     * Lazy with no synchronisation, so it must be read on the main thread. The factory takes
     * requireScope(), so the scope must exist before first access.
     */
    override val viewModel: CardEntryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[CardEntryViewModel::class.java]
    }

    /**
     * Lazy because requireContext() fails until the fragment is attached.
     */
    private val defaultScrimInfo by lazy {
        ScrimInfo.createThemed(requireContext())
    }
    /**
     * Transparent scrim used while the sheet is hidden for IN_PARENT loading.
     */
    private val hiddenScrimInfo by lazy {
        ScrimInfo.createTransparent(true)
    }

    /**
     * Kept in the fragment arguments by the delegate; newInstance assigns it before the fragment
     * is shown.
     */
    internal var cardEntryArgs: CardEntryArgs by FragmentArgumentDelegate()

    private val binding: FragmentCardEntryBinding by viewBindingFragment(FragmentCardEntryBinding::bind)

    /**
     * The getter builds a new Module on each read, binding whatever cardEntryArgs holds at that
     * moment, so the arguments must be set first.
     */
    override val modules: Array<Module> get() =
        arrayOf(
            Module().apply {
                bind(CardEntryArgs::class.java).toInstance(cardEntryArgs)
            },
        )

    override fun initBehavior(
        behavior: SquireBottomSheetBehavior<FrameLayout>,
        container: ViewGroup,
    ) {
        super.initBehavior(behavior, container)
        // A separate themed scrim from the container context; renderAndLog2 later replaces it with
        // defaultScrimInfo or hiddenScrimInfo.
        behavior.scrimInfo = ScrimInfo.createThemed(container.context)
        // Registers the two appearances that renderAndLog2 switches between, then starts wrapped.
        behavior.setAppearanceList(
            listOf(
                WrapContentHeightBottomSheetAppearance(),
                HiddenBottomSheetAppearance,
            ),
        )
        behavior.applyAppearance(WrapContentHeightBottomSheetAppearance())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Branch order decides ties. For example, BookingFlow with both reserveWithCard and
        // shouldBookDirectly true gets the card-on-file title. Any other case falls through to the
        // customerId check.
        binding.title.text = cardEntryArgs.let { args ->
            when {
                args is CardEntryArgs.StandAlone -> Text.ResText(R.string.card_entry_title_add_a_new_card)
                args is CardEntryArgs.BookingFlow && args.reserveWithCard -> Text.ResText(
                    R.string.card_entry_title_card_on_file,
                )
                args is CardEntryArgs.BookingFlow && args.shouldBookDirectly -> Text.ResText(
                    R.string.card_entry_title_card_details,
                )
                // customerId is read on the base type, so it applies to every variant not matched
                // above.
                args.customerId.isNullOrEmpty() -> Text.ResText(R.string.card_entry_title_card_details)
                else -> Text.ResText(R.string.card_entry_title_add_card)
            }
        }.resolve(requireContext())

        // Zeroes only the top margin and top padding, keeping the other sides from the layout.
        // layoutParams is reassigned so the margin change takes effect.
        binding.cardEntryList.apply {
            (layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    setMargins(
                        leftMargin,
                        0,
                        rightMargin,
                        bottomMargin,
                    )
                }
                .also {
                    layoutParams = it
                }

            setPadding(
                paddingLeft,
                0,
                paddingRight,
                paddingBottom,
            )
            // Each delegate turns a row interaction into a message for the view model.
            setDelegates(
                createOutlinedCardInputDelegate {
                    dispatchMessage(CardEntry.Msg.OnCardEntered(it))
                },
                textBlockDelegate(null),
                createPrimaryButtonIndicatorDelegate {
                    // Closes the keyboard and removes focus from the card input before
                    // OnConfirmClicked is dispatched.
                    hideKeyboard(requireContext(), binding.root)
                    binding.cardEntryList.clearFocus()
                    dispatchMessage(CardEntry.Msg.OnConfirmClicked)
                },
                createCardDefaultCheckboxItemDelegate {
                    dispatchMessage(CardEntry.Msg.OnMakeCardDefaultToggled)
                },
            )
            // The list is rebuilt on every render, so item change animations are turned off.
            itemAnimator = null
        }

        binding.closeView.setOnClickListener {
            // Pops the parent's child back stack when it has entries. It dismisses the sheet when
            // that stack is empty or there is no parent fragment.
            parentFragment?.childFragmentManager?.let {
                if (it.backStackEntryCount > 0) {
                    it.popBackStack()
                } else {
                    dismiss()
                }
            } ?: dismiss()
        }
    }

    /**
     * Runs for each new State. getContentIfNotHandled consumes the card event, so only the first
     * render after it passes forcedStripeCardInfo. Later renders pass null.
     */
    override fun renderAndLog2(state: CardEntry.State) {
        binding.cardEntryList.setItems(
            listOfNotNull(
                if (state.cardEntryArgs is CardEntryArgs.BookingFlow && state.cardEntryArgs.reserveWithCard) {
                    TextBlockListItem(
                        id = "info",
                        decorations = listOf(
                            BottomGap.GAP_2,
                        ),
                        title = Text.ColoredText(
                            Color.ThemeColor(R.attr.squireColorSecondaryLabel),
                            Text.AppearanceText(
                                R.style.TextAppearance_Squire_SubHeadline1,
                                Text.ResText(R.string.card_entry_text_info),
                            ),
                        ),
                    )
                } else {
                    // Dropped by listOfNotNull, so the input becomes the first row.
                    null
                },
                EditableCardInputListItem(
                    id = "INPUT",
                    decorations = listOf(TopGap.GAP_3),
                    error = state.errorMessage,
                    isEnabled = state.isProcessing.not(),
                    title = Text.ResText(R.string.card_entry),
                    hint = Text.ResText(R.string.squire_card_hint),
                    forcedStripeCardInfo = state.cardEvent?.getContentIfNotHandled(),
                    showMakeCardDefault = state.cardEntryArgs is CardEntryArgs.StandAlone,
                ),
                CardDefaultCheckboxListItem(
                    id = "checkbox",
                    title = Text.ResText(R.string.make_default),
                    isChecked = state.makeCardDefault,
                    decorations = listOf(RightGap.GAP_2, LeftGap.GAP_2),
                ),
                PrimaryButtonIndicatorListItem(
                    id = "ADD_CARD",
                    title = when {
                        // Follows the same order as the title, but the last check is inverted: a
                        // non-empty customerId gives "add", while a null or empty one gives
                        // "confirm".
                        state.cardEntryArgs is CardEntryArgs.StandAlone -> Text.ResText(R.string.add_new_card)
                        state.cardEntryArgs is CardEntryArgs.BookingFlow && state.cardEntryArgs.reserveWithCard -> Text.ResText(
                            R.string.confirm_booking_button_book,
                        )
                        state.cardEntryArgs is CardEntryArgs.BookingFlow && state.cardEntryArgs.shouldBookDirectly -> Text.ResText(
                            R.string.confirm_booking_button_book,
                        )
                        state.cardEntryArgs.customerId.isNullOrEmpty().not() -> Text.ResText(R.string.add)
                        else -> Text.ResText(R.string.confirm)
                    },
                    isProcessing = state.isProcessing && state.loading == CardEntry.Loading.IN_MODAL,
                    isEnabled = state.isButtonEnabled && state.isProcessing.not(),
                ),
            ),
            null,
        )

        // The user cannot dismiss the sheet while a request is in progress.
        isDismissible = state.isProcessing.not()

        (
            if ((state.loading == CardEntry.Loading.IN_PARENT) && (state.isProcessing || state.isCardCreated)) {
                // Hidden only when loading happens in the parent and work is running or the card
                // already exists. IN_MODAL processing keeps the sheet wrapped and shows the
                // spinner in the button instead.
                CardEntryMapper.BottomSheetState.HIDDEN
            } else {
                CardEntryMapper.BottomSheetState.CONTENT_WRAPPED
            }
            ).takeIf { it == CardEntryMapper.BottomSheetState.HIDDEN }?.let {
            // behavior is force-unwrapped, so renders must arrive only after initBehavior has set
            // it.
            behavior!!.scrimInfo = hiddenScrimInfo
            behavior!!.applyAppearance(HiddenBottomSheetAppearance)
        } ?: run {
            // Restores the themed scrim and wrapped height whenever the hidden condition is false.
            behavior!!.scrimInfo = defaultScrimInfo
            behavior!!.applyAppearance(WrapContentHeightBottomSheetAppearance())
        }

        // The event is consumed here, so the dismiss happens on only one render even if the state
        // is rendered again.
        if (state.paymentCardCreatedEvent?.getContentIfNotHandled() != null) {
            dismiss()
        }
    }

    companion object {
        /**
         * Sets the arguments right after construction so modules and onViewCreated can read them.
         */
        fun newInstance(args: CardEntryArgs) = CardEntryFragment().apply { cardEntryArgs = args }
    }
}
