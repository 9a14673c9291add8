/*
 * Wraps a text field in a vertical layout with a label, an error line, an accept icon and a
 * Material text input layout, reading the label, hint, IME options, input type and start icon from
 * XML attributes. The properties forward to the inner edit text, while setInputEnabled, setError
 * and setPasswordField change its state and look. Text changes reach callers through
 * addOnTextChangedListener, and setTextNoListener mutes those callbacks by raising the shared
 * suppressListener flag around its write. The inner views' instance state is saved and restored as
 * one ChildrenStates bundle stored under this view's own id.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.dpToPx
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

class LabeledInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Decides whether a cleared error hides the error line as INVISIBLE, keeping its space, or as
     * GONE.
     */
    var alwaysDisplayError = false
    /**
     * True only while setTextNoListener writes text, and watchers added by
     * addOnTextChangedListener skip their callback while it is set.
     */
    private var suppressListener = false
    /**
     * Remembers the requested input type so that setInputEnabled(true) can restore it after
     * disabling has replaced it with TYPE_NULL.
     */
    private var currentInputType = InputType.TYPE_CLASS_TEXT
    private var inputEnabled = false
    val editText: AppCompatEditText
    val label: MaterialTextView
    val error: MaterialTextView
    val acceptButton: AppCompatImageView
    val inputLayout: TextInputLayout
    var inputType: Int
        get() = editText.inputType
        set(value) {
            currentInputType = value
            editText.inputType = value
        }

    fun setInputEnabled(value: Boolean) {
        inputEnabled = value
        editText.isEnabled = value
        // Disabling sets TYPE_NULL and clears the clickable and focusable flags on both the edit
        // text and this layout, so neither can take focus. Enabling reapplies currentInputType and
        // the flags.
        if (value) {
            editText.inputType = currentInputType
            editText.isClickable = true
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true

            this.isClickable = true
            this.isFocusable = true
            this.isFocusableInTouchMode = true
        } else {
            editText.inputType = InputType.TYPE_NULL
            editText.isClickable = false
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false

            this.isClickable = false
            this.isFocusable = false
            this.isFocusableInTouchMode = false
        }
    }

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) {
            editText.imeOptions = value
        }

    var showAcceptButton: Boolean
        get() = acceptButton.isVisible
        set(show) {
            acceptButton.isVisible = show
            val paddingLeft = editText.paddingLeft
            val paddingTop = editText.paddingTop
            // Only the right padding changes: it is 56 dp while the icon shows and otherwise takes
            // the current left padding.
            editText.setPadding(
                paddingLeft,
                paddingTop,
                if (show) resources.dpToPx(56) else editText.paddingLeft,
                editText.paddingBottom
            )
        }

    var text: String
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
        }


    init {
        inflate(context, R.layout.component_labeled_input, this)
        editText = findViewById(R.id.input)
        label = findViewById(R.id.label)
        error = findViewById(R.id.error)
        acceptButton = findViewById(R.id.acceptInput)
        inputLayout = findViewById(R.id.textInputLayout)
        if (alwaysDisplayError) {
            error.isInvisible = true
        }

        orientation = VERTICAL

        // Resolved through the theme so defStyleAttr applies. Index 4 is the label, 1 the hint, 3
        // the IME options, 2 the input type and 5 the start icon, and unset strings become empty.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, com.privovik.squireui.R.styleable.LabeledInput, defStyleAttr, 0
        )
        try {
            label.text = typedArray.getString(4) ?: ""
            editText.hint = typedArray.getString(1) ?: ""
            editText.imeOptions = typedArray.getInt(3, EditorInfo.IME_NULL)
            // Goes through the inputType property so that currentInputType is recorded as well.
            inputType = typedArray.getInt(2, InputType.TYPE_CLASS_TEXT)
            inputLayout.startIconDrawable = typedArray.getDrawable(5)
        } finally {
            // Sits in finally so the TypedArray is recycled even if reading an attribute throws.
            typedArray.recycle()
        }

        inputEnabled = true
    }

    /**
     * Adds a text change listener that receives the new text as a string. It is not called
     * while the text is being set through [setTextNoListener].
     */
    fun addOnTextChangedListener(listener: (String) -> Unit) {
        // Each call adds another watcher, so listeners accumulate, and nothing in this class
        // removes them.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!suppressListener) {
                    listener(s.toString())
                }
            }
        })
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Skipped when this view has no id. Otherwise it replaces the default dispatch and
        // restores every child from the one bundle saved under this view's id.
        if (id != NO_ID) {
            (container[id] as? ChildrenStates)?.let {
                children.forEach { view -> view.restoreHierarchyState(it.childrenStates) }
            }
        }
    }

    /**
     * Children save into a private SparseArray, so the ids they share from the common layout do
     * not clash between several LabeledInput instances in one container. Nothing is saved when id
     * is NO_ID.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        if (id != NO_ID) {
            val childrenStates = SparseArray<Parcelable>()
            children.forEach { child ->
                child.saveHierarchyState(childrenStates)
            }
            container.put(id, ChildrenStates(childrenStates))
        }

    }

    class ChildrenStates(val childrenStates: SparseArray<Parcelable>) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes a count followed by key and parcelable pairs, and createFromParcel reads them
         * back in the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            val total = childrenStates.size()
            out.writeInt(total)
            for (i in 0 until total) {
                out.writeInt(childrenStates.keyAt(i))
                out.writeParcelable(childrenStates.valueAt(i), flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChildrenStates> =
                object : Parcelable.Creator<ChildrenStates> {
                    override fun createFromParcel(source: Parcel): ChildrenStates {
                        val total = source.readInt()
                        val states = SparseArray<Parcelable>(total)
                        for (i in 0 until total) {
                            // Each pair is read key first, then value, using this class's class
                            // loader for the parcelable.
                            states.put(
                                source.readInt(),
                                source.readParcelable<Parcelable>(ChildrenStates::class.java.classLoader)
                            )
                        }
                        return ChildrenStates(states)
                    }

                    override fun newArray(size: Int): Array<ChildrenStates?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    fun setError(error: CharSequence?) {
        // A null error restores the normal background and hides the message. Any non-null error,
        // even an empty one, sets the error background.
        if (error == null) {
            editText.setBackgroundResource(R.drawable.background_input_rounded)
            this.error.visibility = if (alwaysDisplayError) View.INVISIBLE else View.GONE
        } else {
            editText.setBackgroundResource(R.drawable.background_input_rounded_error)
            // An empty string only colours the field: the message is made visible just for
            // non-empty text, and a line already shown stays visible.
            if (error.isNotEmpty()) {
                this.error.isVisible = true
            }
        }
        this.error.text = error
    }

    fun setPasswordField(value: Boolean) {
        // True shows the Material password toggle as the end icon, and false removes any end icon.
        inputLayout.endIconMode = if (value) TextInputLayout.END_ICON_PASSWORD_TOGGLE
        else TextInputLayout.END_ICON_NONE
    }

    fun setTextNoListener(value: String?) {
        suppressListener = true
        // The caret is placed one past its old position, capped at the new length. With the caret
        // at 3 and a new value of length 10 it lands at 4, and a null value puts it at 0.
        val selectionStart = editText.selectionStart
        text = value ?: ""
        editText.setSelection(minOf(selectionStart + 1, value?.length ?: 0))
        // Cleared only after the write, because text watchers run synchronously inside setText.
        suppressListener = false
    }
}
