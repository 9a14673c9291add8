/*
 * Assembles the adapter delegate for spacer rows from the Space binding factory, type check, empty
 * init block and inflater.
 */
@file:JvmName("SpaceItemKt")

package com.privovik.squireui.list.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createSpaceDelegate() = adapterDelegateViewBinding(
        viewBinding = SpaceBindingFactory,
        on = SpaceIsForViewType,
        block = SpaceInit,
        layoutInflater = SpaceInflater
    )
