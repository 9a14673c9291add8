/*
 * Passes a binding factory through unchanged.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Returns the same lambda, typed to produce a plain ViewBinding.
 */
internal fun CardInputFactory(
    factory: (LayoutInflater, ViewGroup) -> ViewBinding
): (LayoutInflater, ViewGroup) -> ViewBinding = factory
