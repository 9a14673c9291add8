/*
 * Defines a face score item, which holds an image and a description text, and a delegate that
 * renders it. On each bind, the image and the text are resolved against the binding's context, and
 * a tap anywhere on the row passes the bound item to onFaceClick. The item's id is its unique key.
 */
package com.privovik.surveys.steps

import com.privovik.common.utils.getBindingContext
import com.privovik.features.surveys.databinding.ItemSurveyScoreFaceBinding
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class FaceItem(
    val id: String,
    val faceImage: Image,
    val descriptionText: Text,
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {
    override val uniqueKey: String get() = id
}

fun surveyScoreFaceDelegate(
    onFaceClick: (FaceItem) -> Unit
) = adapterDelegateViewBinding<FaceItem, Any, ItemSurveyScoreFaceBinding>(
    viewBinding = { inflater, root -> ItemSurveyScoreFaceBinding.inflate(inflater, root, false) }
) {
    bind {
        with(binding) {
            root.setOnClickListener {
                onFaceClick(item)
            }

            // Image and Text are resolved at bind time, so each bind uses the context of the view
            // being bound.
            faceImage.setImageDrawable(item.faceImage.resolve(getBindingContext()))
            label.text = item.descriptionText.resolve(getBindingContext())
        }
    }
}
