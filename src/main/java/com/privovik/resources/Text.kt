package com.privovik.resources

/**
 * Wraps the string unchanged, so "Hi".resources is Text.PlainText("Hi").
 */
val String.resources: Text.PlainText
    get() = Text.PlainText(this)
