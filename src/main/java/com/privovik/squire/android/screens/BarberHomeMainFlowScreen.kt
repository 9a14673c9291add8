/*
 * Holds a creator that ignores its Void? input and returns a new main-flow fragment.
 */
package com.privovik.squire.android.screens

import com.privovik.squire.screens.home.main_flow.HomePersonalAppMainFlowFragment

val BarberHomeMainFlowScreen : (Void?) -> HomePersonalAppMainFlowFragment = {
    HomePersonalAppMainFlowFragment.newInstance()
}
