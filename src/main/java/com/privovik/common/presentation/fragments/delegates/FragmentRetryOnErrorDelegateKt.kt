/*
 * Builds FragmentRetryOnErrorDelegate instances with preset alert images and texts. The first two
 * attach the error view to the fragment's own root through requireView. The network variant takes
 * its container from the caller and always shows the network-error title with a retry button.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.fragment.app.Fragment
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

fun Fragment.errorDelegate(text: Text.ResText): FragmentRetryOnErrorDelegate {
    return FragmentRetryOnErrorDelegate(this, { requireView() }, Image.ResImage(R.drawable.ic_alert), text, FragmentRetryOnErrorDelegate.Button.None)
}

fun Fragment.retryOnErrorDelegate(image: Image.TintedImage, text: Text.ResText, actionText: Text.ResText, actionImage: Image.TintedImage, onRetry: () -> Unit): FragmentRetryOnErrorDelegate {
    return FragmentRetryOnErrorDelegate(this, { requireView() }, image, text, FragmentRetryOnErrorDelegate.Button.Action(actionText, actionImage, onRetry))
}

fun Fragment.networkRetryDelegate(retryView: () -> View, onRetry: () -> Unit): FragmentRetryOnErrorDelegate {
    return FragmentRetryOnErrorDelegate(this, retryView, Image.ResImage(R.drawable.ic_alert), Text.ResText(R.string.network_error_title), FragmentRetryOnErrorDelegate.Button.Action(Text.ResText(R.string.retry), Image.ResImage(R.drawable.ic_retry), onRetry))
}
