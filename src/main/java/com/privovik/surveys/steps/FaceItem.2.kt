package com.privovik.surveys.steps

import com.privovik.common.utils.getBindingContext
import com.privovik.features.surveys.databinding.ItemSurveyScoreFaceBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Every face item is bound here; the click reports the clicked item itself, so its value, not its
 * adapter position, identifies the chosen score.
 */
fun surveyScoreFaceDelegate(
    onFaceClick: (FaceItem) -> Unit
) = adapterDelegateViewBinding<FaceItem, Any, ItemSurveyScoreFaceBinding>(
    viewBinding = { inflater, root -> ItemSurveyScoreFaceBinding.inflate(inflater, root, false) }
) {
    bind {
        with(binding) {
            // The listener is set again on each bind so a recycled view reports the item bound
            // now.
            root.setOnClickListener {
                onFaceClick(item)
            }

            surveyFace.setImageDrawable(item.faceImage.resolve(getBindingContext()))
            surveyDescription.text = item.descriptionText.toCharSequence(getBindingContext())
        }
    }
}
