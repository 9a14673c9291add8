package com.privovik.squireui.globalerror

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.dpToPx
import com.privovik.squireui.utils.resolveColorAttribute

/**
 * The app-wide error banner: a dialog at the top of the screen showing the error text; it goes
 * away on a tap outside, on back, or when its delegate hides it.
 */
class SquireGlobalErrorDialog(
    context: Context,
    val errorCode: String,
    onDismissListener: DialogInterface.OnDismissListener
) : Dialog(context) {

    init {
        val padding = context.resources.dpToPx(16)
        setContentView(TextView(context).apply {
            id = R.id.globalErrorText
            text = errorCode
            setPadding(padding, padding, padding, padding)
            setTextColor(resolveColorAttribute(R.attr.squireColorOnError, context))
            setBackgroundColor(resolveColorAttribute(R.attr.squireColorError, context))
        })
        setCanceledOnTouchOutside(true)
        setOnDismissListener(onDismissListener)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
