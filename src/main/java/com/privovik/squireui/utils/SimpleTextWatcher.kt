package com.privovik.squireui.utils

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hears only what it overrides. */
interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
