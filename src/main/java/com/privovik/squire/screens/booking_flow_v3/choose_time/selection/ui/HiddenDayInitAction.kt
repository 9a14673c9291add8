/*
 * Resolves the configured color against a Context and stores it in the holder shared with
 * HiddenDayBindAction.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.content.Context

import com.privovik.resources.Color

import kotlin.jvm.internal.Ref

internal class HiddenDayInitAction(
    private val colorHolder: Ref.IntRef,
    private val color: Color
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        colorHolder.element = color.resolve(context)
    }
}
