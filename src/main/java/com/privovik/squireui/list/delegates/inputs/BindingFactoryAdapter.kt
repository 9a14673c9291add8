/*
 * Lets a factory that inflates a specific ViewBinding subtype be used where a factory returning
 * plain ViewBinding is expected, forwarding each call unchanged.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class BindingFactoryAdapter<T : ViewBinding>(
    val bindingFactory: Function2<LayoutInflater, ViewGroup, T>
) : Function2<LayoutInflater, ViewGroup, ViewBinding> by (bindingFactory as Function2<LayoutInflater, ViewGroup, ViewBinding>)
