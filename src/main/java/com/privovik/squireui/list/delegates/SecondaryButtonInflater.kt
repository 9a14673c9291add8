/*
 * Supplies the layout inflater for secondary-button rows, taken from the parent's context.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

internal val SecondaryButtonInflater: (ViewGroup) -> LayoutInflater = { parent ->
    LayoutInflater.from(parent.context)
}
