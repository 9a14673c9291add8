package com.privovik.squireui.list.delegates.inputs

import sm.b_2

/**
 * Does nothing with the holder; a block with no side effects.
 */
private val DefaultBlock : (b_2) -> Unit = { holder -> }
