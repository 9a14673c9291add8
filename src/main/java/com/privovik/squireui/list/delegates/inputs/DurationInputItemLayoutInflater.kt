package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Factory function to create a [LayoutInflater] for inflating this list item's
 * layout.
 *
 * Within the function the `parent` of type [ViewGroup] is accessible to
 * provide context to it.
 */
internal val DurationInputItemLayoutInflater: ((ViewGroup) -> LayoutInflater) = {
    LayoutInflater.from(it.context)
}
