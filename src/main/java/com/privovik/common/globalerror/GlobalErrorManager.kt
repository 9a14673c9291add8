/*
 * Shows app-wide error text; `showDefault` supplies an empty completion callback.
 */
package com.privovik.common.globalerror

import com.privovik.resources.Text

interface GlobalErrorManager {

    fun show(text: Text, callback: () -> Unit)

    fun showDefault(text: Text.ResText) = show(text) {}
}
