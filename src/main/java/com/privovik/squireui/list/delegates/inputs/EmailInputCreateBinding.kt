package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function2
import l9.a_2

/**
 * Forwards to the wrapped factory unchanged.
 */
internal class EmailInputCreateBinding(
    private val createBinding: Function2<LayoutInflater, ViewGroup, a_2>,
) :
    Function2<LayoutInflater, ViewGroup, a_2> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): a_2 = createBinding(inflater, parent)
}
