/*
 * Shows the customer's saved payment cards and turns taps, swipes and button presses into
 * CardsList messages for the view model. onViewCreated wires the close button, the row delegates
 * and swipe handling once. render then redraws the screen from each State: it dims and disables
 * the list while loading, puts an add-new row first when cards exist, and shows an empty
 * placeholder otherwise. No list changes are made here directly; every change comes back as a new
 * State.
 */
package com.privovik.squire.screens.home.cards.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.delegates.FragmentRetryOnErrorDelegate
import com.privovik.common.presentation.fragments.delegates.retryOnErrorDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentPaymentCardsBinding
import com.privovik.squire.screens.home.cards.list.data.AddNewPaymentCardListItem
import com.privovik.squire.screens.home.cards.list.data.PaymentCardListItem
import com.privovik.squire.screens.home.cards.list.data.addNewPaymentCardItemDelegate
import com.privovik.squire.screens.home.cards.list.data.cardsListCardItemDelegate
import com.privovik.squire.utils.recyclerview.SwipeToDeleteTouchHelper
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.BottomDivider

class CardsListFragment :
    EffektFragment<CardsList.State, CardsList.Msg, CardsList.Deps>(R.layout.fragment_payment_cards) {

    /**
     * ViewModelProvider keeps one instance per fragment across configuration changes, so the
     * factory runs only when no stored instance exists.
     */
    override val viewModel: CardsListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[CardsListViewModel::class.java]
    }

    /**
     * The binding is built from requireView(), so it may only be read while the fragment has a
     * view, from onViewCreated onward.
     */
    private val binding: FragmentPaymentCardsBinding by viewBindingFragment {
        FragmentPaymentCardsBinding.bind(requireView())
    }

    /**
     * The placeholder's action sends the same AddNewCard message as the add-new row, so an empty
     * list still lets the user add a card.
     */
    private val noCardsDelegate: FragmentRetryOnErrorDelegate by retryOnErrorDelegate(
        image = Image.TintedImage(
            Color.ThemeColor(R.attr.squireColorTertiaryLabel),
            Image.ResImage(R.drawable.ic_alert)
        ),
        text = Text.ResText(R.string.cards_empty),
        actionText = Text.ResText(R.string.add_a_new_card),
        actionImage = Image.TintedImage(
            Color.ThemeColor(R.attr.squireColorTertiaryLabel),
            Image.ResImage(R.drawable.ic_plus)
        ),
        onRetry = {
            dispatchMessage(CardsList.Msg.AddNewCard())
        }
    )

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        // The base class applies its insets first, then the default insets go on the root view.
        applyDefaultInsets(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            close.setOnClickListener {
                dispatchMessage(CardsList.Msg.Close)
            }
            // Tapping a card row asks to make it the default card, and tapping the add-new row
            // asks the parent to add a card.
            cardsList.setDelegates(
                cardsListCardItemDelegate { card ->
                    dispatchMessage(CardsList.Msg.SelectDefaultCard(card))
                },
                addNewPaymentCardItemDelegate {
                    dispatchMessage(CardsList.Msg.AddNewCard())
                }
            )

            cardsList.layoutManager = LinearLayoutManager(getBindingContext())
            // Swiping a card row away requests its deletion
            ItemTouchHelper(
                SwipeToDeleteTouchHelper(cardsList) { item ->
                    if (item is PaymentCardListItem) {
                        // Only card rows can be deleted. Swiping any other item, such as the
                        // add-new row, dispatches nothing.
                        dispatchMessage(CardsList.Msg.DeleteCard(item.paymentCard))
                    }
                }
            ).attachToRecyclerView(cardsList)
        }
    }

    override fun CardsList.State.render() {
        val state = this
        val binding = binding

        // While an effect is running, the list ignores input and draws at half opacity. The view
        // model also drops SelectDefaultCard while loading.
        binding.cardsList.isEnabled = !state.isLoading
        binding.cardsList.alpha = if (state.isLoading) 0.5f else 1.0f
        // Rows are keyed by id. The trailing text is four bullets and the last digits, e.g.
        // "•••• 4242". The checkbox marks the row whose id equals the default card's, and no
        // row when defaultCard is null.
        binding.cardsList.setItems(state.cards.map { paymentCard ->
            PaymentCardListItem(
                id = paymentCard.id,
                icon = Image.ResImage(paymentCard.brand.iconResId),
                text = Text.PlainText("\u2022\u2022\u2022\u2022 ${paymentCard.last4}"),
                paymentCard = paymentCard,
                selected = state.defaultCard?.id == paymentCard.id,
                decorations = listOf(BottomDivider.Default)
            )
        }.toMutableList<SquireListItem>()
            .apply {
                // The add-new row goes in only when at least one card exists. For example, two
                // cards give three rows with the add row at index 0. With no cards, the
                // placeholder's action takes its place.
                if (this.isNotEmpty()) {
                    this.add(
                        index = 0,
                        element = AddNewPaymentCardListItem("add_new_card", emptyList())
                    )
                }
            }, null)

        binding.progressIndicator.setLoading(state.isLoading)

        // getContentIfNotHandled() is non-null once per event, so this full rebind runs once. It redraws rows
        // even when the items are unchanged, such as a card swiped away whose delete failed.
        if (state.dataChanged?.getContentIfNotHandled() != null) {
            binding.cardsList.adapter.notifyDataSetChanged()
        }

        // The placeholder shows only when the list is empty and nothing is loading, so an empty
        // list during a load does not show the no-cards message.
        noCardsDelegate.setContentVisible(state.cards.isEmpty() && !state.isLoading)
    }

    companion object {
        fun newInstance() = CardsListFragment()
    }
}
