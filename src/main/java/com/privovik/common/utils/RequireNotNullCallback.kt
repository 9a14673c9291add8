/*
 * No-argument callback that always throws NullPointerException when invoked.
 */
package com.privovik.common.utils

object RequireNotNullCallback : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
