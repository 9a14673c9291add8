/*
 * A click callback that takes a row id and ignores it.
 */
package com.privovik.squireui.list.delegates

import kotlin.jvm.internal.Lambda

internal class IconTitleDetailItemNoOpClick : Lambda<Unit>(1), Function1<String, Unit> {
	override fun invoke(id: String) {
	}
}
