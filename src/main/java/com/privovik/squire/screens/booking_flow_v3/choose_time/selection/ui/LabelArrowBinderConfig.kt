/*
 * Wires label-arrow binding so the image is resolved once per binder in init, and every bind
 * reuses it through one shared ObjectRef.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.graphics.drawable.Drawable

import com.privovik.resources.Image
import com.privovik.squireui.widgets.calendar.delegates.SquireDelegateBinder

import kotlin.jvm.internal.Ref

internal class LabelArrowBinderConfig(
    private val image: Image.ResImage
) : (SquireDelegateBinder<LabelArrowItem>) -> Unit {

    override fun invoke(binder: SquireDelegateBinder<LabelArrowItem>) {
        // Resolved once in init, reused on every bind
        val drawableHolder = Ref.ObjectRef<Drawable?>()

        binder.init = LabelArrowInitAction(drawableHolder, image)
        // Gets the same holder that the init action fills; a separate holder would stay null.
        binder.bind = LabelArrowBindAction(drawableHolder)
    }
}
