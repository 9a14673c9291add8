package com.privovik.squireui.utils

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import com.privovik.resources.Text
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.math.roundToInt

/** The colour a theme attribute points at, in the context's theme. */
fun resolveColorAttribute(@AttrRes attr: Int, context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}

/** The resource (a style, a text appearance) a theme attribute points at. */
fun themeAttrResId(@AttrRes attr: Int, context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.resourceId
}

fun Resources.dpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

fun View.dimenPixels(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** Sets the text only when it differs, so the cursor and layout stay put for an equal text. */
fun TextView.updateText(text: CharSequence?) {
    if (this.text?.toString() != text?.toString()) this.text = text
}

/** Shows the text, or hides the view while there is none. */
fun TextView.applyText(text: CharSequence?) = updateText(text)

fun TextView.setOptionalText(text: CharSequence?) {
    this.text = text
    isVisible = !text.isNullOrEmpty()
}

fun TextView.bindText(text: Text?) {
    this.text = text?.resolve(context)
}

fun TextView.setText(text: Text?) = bindText(text)

fun TextView.bindText(text: CharSequence?) {
    this.text = text
}

/** Every text change, starting with the current text. */
fun EditText.textChangesAsFlow(): Flow<CharSequence?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            trySend(s?.toString())
        }
    }
    trySend(text?.toString())
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

/** The view's clicks; a click nobody collects yet is kept until the next one. */
fun View.clicks(): Flow<Unit> {
    val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    setOnClickListener(UnitClickListener(clicks))
    return clicks
}
