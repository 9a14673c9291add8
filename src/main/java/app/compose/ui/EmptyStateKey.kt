/*
 * Singleton key, one of the two shown StateKey subtypes.
 */
package app.compose.ui

object EmptyStateKey : StateKey()
