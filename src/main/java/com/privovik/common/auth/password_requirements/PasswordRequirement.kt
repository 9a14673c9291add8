/*
 * Base for parcelable password rules, each pairing a display text with a check.
 */
package com.privovik.common.auth.password_requirements

import android.os.Parcelable

import com.privovik.resources.Text

abstract class PasswordRequirement(
    open val text: Text
) : Parcelable {
    abstract fun isSatisfiedBy(text: String): Boolean
}
