@file:JvmName("SpaceItemKt")

package com.privovik.squireui.list.delegates

import sm.c_2

/**
 * Combines the Space factory, type check, init and inflater into one delegate.
 */
fun createSpaceDelegate() = c_2(
    SpaceBindingFactory,
    SpaceIsForViewType,
    SpaceInit,
    SpaceInflater
)
