@file:JvmName("DecoratedListItemKt")

package com.privovik.squireui.list.delegates

import sm.c_2

/**
 * The inflater, setup and parent inflater are shared objects; only the type check is new per call.
 */
fun decoratedItemDelegate() = c_2(
    DecoratedItemInflater,
    DecoratedItemTypeCheck(),
    DecoratedItemSetup,
    DecoratedItemParentInflater
)
