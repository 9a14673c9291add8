/*
 * The create hook casts its argument, so null or another type throws before a new cards-list
 * fragment is returned.
 */
package com.privovik.squire.android.screens

import androidx.fragment.app.g0_2
import com.privovik.squire.screens.home.cards.list.CardsListFragment
import navigation.SearchAreaListener

class PaymentCardsFragmentScreen<A, R> : SearchAreaListener {

    override fun create(result: Any?): Any? {
        result as g0_2
        return CardsListFragment.newInstance()
    }
}
