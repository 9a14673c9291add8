package com.privovik.squireui.inputs

/** Hears the whole text after each change. */
interface AfterTextChangeListener {
    fun afterTextChange(text: String)
}
