package com.privovik.squireui.list.decoration

/** A list item that carries decorations, applied in list order. */
interface HasDecorations {
    val decorations: List<Decoration>
}
