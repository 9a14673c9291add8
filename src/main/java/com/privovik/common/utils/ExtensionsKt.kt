/*
 * Small shared helpers for view bindings, the soft keyboard, view state and input validation.
 * Email checks use a precompiled regular expression. Phone checks parse with parsePhone and then
 * ask libphonenumber whether the result is valid.
 */
@file:JvmName("ExtensionsKt")

package com.privovik.common.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes
import androidx.core.view.children

import com.privovik.common.parsePhone

import java.util.Locale
import java.util.regex.Pattern

import androidx.viewbinding.ViewBinding

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The local part is 1 to 256 of the listed characters, followed by an at sign. The domain is a
 * label starting with a letter or digit, then at least one dot-separated label.
 */
val emailPattern: Pattern =
    Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9]" +
            "[a-zA-Z0-9\\-]{0,25})+",
    )

fun ViewBinding.getBindingString(@StringRes id: Int): String = root.resources.getString(id)

fun ViewBinding.getBindingContext(): Context = root.context

val ViewBinding.context: Context get() = root.context

fun showKeyboard(
    context: Context,
    view: View,
) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, 0)
}

fun hideKeyboard(
    context: Context,
    view: View,
): Boolean {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Returns whatever InputMethodManager reports for the hide request on this view's window.
    return imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Does nothing when the parent is absent or is not a ViewGroup.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Passing true gives full opacity and clickability; passing false fades the view to 40% and blocks
 * clicks.
 */
fun View.setDimmed(isDimmed: Boolean) {
    if (isDimmed) {
        this.alpha = 1f
        this.isClickable = true
    } else {
        this.alpha = 0.4f
        this.isClickable = false
    }
}

/**
 * Applies the flag to this view and then to every descendant, depth first.
 */
fun View.setEnabledRecursive(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    if (this is ViewGroup) {
        this.children.forEach {
            it.setEnabledRecursive(isEnabled)
        }
    }
}

fun isValidPhone(phoneNumber: String?): Boolean {
    // Returns false when the input is null, when parsePhone yields null, or when the parsed number
    // is not valid.
    return phoneNumber?.toString()?.let { parsePhone(it) }
        ?.let { PhoneNumberUtil.getInstance().isValidNumber(it) } == true
}

fun isValidEmail(email: String?): Boolean {
    // matches() requires the whole string to fit the pattern, so a valid address embedded in other
    // text fails.
    return email?.isNotEmpty() == true && emailPattern.matcher(email).matches()
}

/**
 * Returns false only for the country codes US, LR, MM and GB, compared case-insensitively.
 */
fun Locale.isOtherCountry() =
    when (country.uppercase(Locale.ENGLISH)) {
        "US", "LR", "MM", "GB" -> false
        else -> true
    }
