/*
 * The create hook casts its argument, so null or another type throws before a new root flow
 * fragment is returned.
 */
package com.privovik.squire.android.screens

import androidx.fragment.app.g0_2
import com.privovik.squire.screens.root.RootFlowFragment
import navigation.SearchAreaListener

class RootFlowFragmentScreen<A, R> : SearchAreaListener {

    override fun create(result: Any?): Any? {
        result as g0_2
        return RootFlowFragment.newInstance()
    }
}
