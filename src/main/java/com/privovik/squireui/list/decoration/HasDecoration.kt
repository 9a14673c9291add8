/*
 * Single-decoration form of HasDecorations that exposes its one decoration as a one-element list.
 */
package com.privovik.squireui.list.decoration

interface HasDecoration : HasDecorations {
    var decoration: Decoration

    override val decorations: List<Decoration>
        get() = listOf(decoration)

    /**
     * An empty list maps to None, and more than one element throws IllegalArgumentException.
     */
    fun setDecorations(value: List<Decoration>) {
        decoration = (
            when (value.size) {
                0 -> None
                1 -> value.first()
                else -> throw IllegalArgumentException("Applying few decorations to HasDecoration instance is prohibited. Use HasDecorations")
            }
        )
    }
}
