/*
 * Maps any value to an error message that embeds its string form.
 */
package com.privovik.common.utils

internal object SanitizeDataErrorMessage : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? = "Data sanitization error for $data"
}
