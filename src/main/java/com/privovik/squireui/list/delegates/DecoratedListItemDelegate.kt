/*
 * Assembles the decorated-row adapter delegate from the inflater, the type check, the empty setup
 * and the parent inflater, with the JVM class name set to DecoratedListItemKt.
 */
@file:JvmName("DecoratedListItemKt")

package com.privovik.squireui.list.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun decoratedItemDelegate() = adapterDelegateViewBinding(
        viewBinding = DecoratedItemInflater,
        on = DecoratedItemTypeCheck(),
        block = DecoratedItemSetup,
        layoutInflater = DecoratedItemParentInflater
    )
