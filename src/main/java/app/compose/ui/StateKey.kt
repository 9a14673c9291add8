/*
 * Sealed root type limiting keys to subclasses in this module.
 */
package app.compose.ui

sealed class StateKey
