/*
 * Gets the LayoutInflater from the parent's context, so rows inflate with its theme.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

private val LoadingItemParentInflater: (parent: ViewGroup) -> LayoutInflater = { parent -> LayoutInflater.from(parent.context) }
