package com.privovik.squireui.widgets.async

/** Holds back a state while its view is still being inflated. */
interface AsyncViewInflater<State> {
    /** True when the state was kept to be rendered once the view is ready. */
    fun deferState(state: State): Boolean
}
