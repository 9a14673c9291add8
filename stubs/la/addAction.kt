package la

import ga.PageBuilder
import ha.ClickAction
import ka.ButtonItem

/** Stand-in for Hood's action entry (library not served here): a single button. */
fun PageBuilder.addAction(action: ClickAction) = addItem(ButtonItem(action))
