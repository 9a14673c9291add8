/*
 * Supplies a new, blank Fragment on each call to b, whatever argument it receives.
 */
package com.privovik.squire.android.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.g0_2
import th.d_2

object LogoutFragmentScreen : d_2<g0_2, Fragment> {
    override fun b(fm: g0_2): Fragment {
        return Fragment()
    }
}
