/*
 * Inflates a layout holding two dropdown fields with title labels and exposes the two dropdowns as
 * properties. Construction is the only step: it adds the layout, requires each of the four
 * children, then fills the titles from XML attributes and recycles them.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.privovik.squirecutzconnect.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Component with two titled dropdown inputs, a left and a right one.
 */
class DoubleDropdownInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val leftInput: MaterialAutoCompleteTextView
    val rightInput: MaterialAutoCompleteTextView

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added by hand, so root is the inflated layout
        // itself rather than this FrameLayout.
        val root = inflater.inflate(R.layout.input_double_dropdown, this, false)
        addView(root)

        // Every child view of the layout is required
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

        // Each lookup throws the NullPointerException from missingView, which names the resource,
        // when the view is absent.
        val left = ViewBindings.findChildViewById<View>(root, R.id.leftInput) as MaterialAutoCompleteTextView?
            ?: throw missingView(R.id.leftInput)
        val leftTitle = ViewBindings.findChildViewById<View>(root, R.id.leftTitle) as TextView?
            ?: throw missingView(R.id.leftTitle)
        val right = ViewBindings.findChildViewById<View>(root, R.id.rightInput) as MaterialAutoCompleteTextView?
            ?: throw missingView(R.id.rightInput)
        val rightTitle = ViewBindings.findChildViewById<View>(root, R.id.rightTitle) as TextView?
            ?: throw missingView(R.id.rightTitle)

        leftInput = left
        rightInput = right

        val typedArray = context.obtainStyledAttributes(
            attrs, com.privovik.squireui.R.styleable.DoubleDropdownInput
        )
        // Index 0 of the DoubleDropdownInput styleable gives the left title and index 1 gives the
        // right title.
        typedArray.run {
            leftTitle.text = getString(0)
            rightTitle.text = getString(1)
        }

        typedArray.recycle()
    }
}
