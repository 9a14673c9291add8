/*
 * Sealed base for pipeline values, so its subclasses must share its package and module.
 */
package app.pipeline

sealed class Item
