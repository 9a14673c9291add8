/*
 * Holds the views of one photo-picker grid cell, together with the click and load-failure
 * callbacks supplied by its creator. It also preloads the cell's spacing and selected-state
 * background.
 */
package com.privovik.take_photo.gallery_flow.gallery

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecutzconnect.R

class ChooseImageViewHolder(
    view: View,
    itemClickListener: (Gallery.SelectablePhotoInfo) -> Unit,
    val failedLoadListener: (PhotoInfo) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val itemClickListener = itemClickListener


    val imageView: ImageView = view.findViewById(R.id.image_view)

    init {
        val selectionView: ImageView = view.findViewById(R.id.selection_view)
    }

    /**
     * getDimension returns pixels, and the value is read once per holder so that binding does not
     * repeat the lookup.
     */
    val gridSpacing =
        itemView.resources.getDimension(R.dimen.grid_1_5)
    val selectedBackground =
        ContextCompat.getDrawable(view.context, R.drawable.bg_take_photo_preview_photo_selected)

}
