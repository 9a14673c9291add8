/*
 * Singleton key, the other shown StateKey subtype besides EmptyStateKey.
 */
package app.compose.ui

object FilledStateKey : StateKey()
