/*
 * Builds the row inflater from the parent ViewGroup's context, so title-detail rows use that
 * context's theme and resources.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class IconTitleDetailItemParentInflater : Lambda<LayoutInflater>(1), Function1<ViewGroup, LayoutInflater> {
	override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
