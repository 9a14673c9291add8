/*
 * A singleton Item that filterSpecs treats as the marker for no value.
 */
package app.pipeline

object EmptyItem : Item()
