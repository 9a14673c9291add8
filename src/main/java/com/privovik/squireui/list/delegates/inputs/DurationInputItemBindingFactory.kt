package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squireui.databinding.ComponentItemInputDurationBinding

/**
 * Function to create an instance of [ComponentItemInputDurationBinding].
 *
 * The lambda params are:
 * * [LayoutInflater] - The inflater to use to inflate the component's layout.
 * * [ViewGroup] - The parent view to host the component.
 *
 * And return [ComponentItemInputDurationBinding].
 */
internal val DurationInputItemBindingFactory:
        (LayoutInflater, ViewGroup) -> ComponentItemInputDurationBinding = { layoutInflater, parent ->
    ComponentItemInputDurationBinding.inflate(layoutInflater, parent, false)
}
