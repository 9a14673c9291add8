package com.privovik.squireui.utils

/** Holds a view's state until the view is ready to render it. */
interface ViewStateSetupHelper<State>
