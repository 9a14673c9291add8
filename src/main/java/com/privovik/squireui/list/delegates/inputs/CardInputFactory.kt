package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import l9.a_2

/**
 * Returns the given factory unchanged and adds no behaviour of its own.
 */
internal fun CardInputFactory(
    factory: (LayoutInflater, ViewGroup) -> a_2
): (LayoutInflater, ViewGroup) -> a_2 = factory
