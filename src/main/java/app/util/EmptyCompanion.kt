/*
 * Declares a memberless singleton object that keeps no state.
 */
package app.util

object EmptyCompanion
