/*
 * Signs in and opens saved cards, then fills the card widget's fields and adds the card. It ends a
 * left swipe on the card's row by calling the list's ItemTouchHelper callback directly, then waits
 * for the empty-list message again.
 */
package com.privovik.squire.screens.home.cards.list

import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squire.android.RunningApp
import com.privovik.squireui.inputs.SquireCardInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Payment cards from the app's menu: none saved, one added through the card entry, then swiped away. */
@RunWith(RobolectricTestRunner::class)
class CardsListTest {
    @Test
    fun aCardIsAddedThroughTheCardEntryAndRemoved() {
        val app = RunningApp().signIn().menu("#creditCardsItem")
        app.waitFor("You have no saved cards")
        app.tap("Add a new card")

        (app.waitFor("#squireCardInput") as SquireCardInput).cardWidget.apply {
            cardNumberEditText.setText("4242424242424242")
            (expiryDateEditText as EditText).setText("1231")
            cvcEditText.setText("123")
            postalCodeEditText.setText("10001")
        }
        app.settle(500).tap("Add new card").waitFor("•••• 4242")

        // the end of a swipe to the left on the card's row
        val list = app.waitFor("#cardsList") as RecyclerView
        // The helper is found among the list's item decorations; single() fails if there is none
        // or more than one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Calling onSwiped with LEFT skips the touch gesture and runs only the callback's
        // end-of-swipe handling, here on the row at adapter position 1.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        app.settle(1000).waitFor("You have no saved cards")
    }
}
