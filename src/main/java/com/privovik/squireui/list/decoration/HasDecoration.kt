package com.privovik.squireui.list.decoration

interface HasDecoration : HasDecorations {
    fun setDecoration(decoration: Decoration?)

    /**
     * An empty list maps to None; more than one decoration throws IllegalArgumentException.
     */
    override fun setDecorations(value: List<Decoration>) {
        setDecoration(
            when (value.size) {
                0 -> None
                1 -> value.first()
                else -> throw IllegalArgumentException("Applying few decorations to HasDecoration instance is prohibited. Use HasDecorations")
            }
        )
    }
}
