/*
 * Declares a sealed base class whose constructor takes a Boolean flag.
 */
package app.ui

sealed class ComposeBase(flag: Boolean)
