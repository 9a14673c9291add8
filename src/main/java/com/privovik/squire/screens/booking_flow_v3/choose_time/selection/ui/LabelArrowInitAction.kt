/*
 * Resolves the configured image with a Context and stores the resulting drawable, which may be
 * null, in the holder that LabelArrowBindAction reads.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.content.Context
import android.graphics.drawable.Drawable

import com.privovik.resources.Image

import kotlin.jvm.internal.Ref

internal class LabelArrowInitAction(
    private val drawableHolder: Ref.ObjectRef<Drawable?>,
    private val image: Image
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        drawableHolder.element = image.resolve(context)
    }
}
