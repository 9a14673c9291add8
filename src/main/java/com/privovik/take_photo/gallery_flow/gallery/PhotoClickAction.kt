/*
 * A click callback that passes a cell's photo to the holder's load-failure listener.
 */
package com.privovik.take_photo.gallery_flow.gallery

private class PhotoClickAction(
    private val holder: ChooseImageViewHolder,
    private val info: Gallery.SelectablePhotoInfo
    ) : () -> Unit {

    override fun invoke() {
        holder.failedLoadListener.invoke(
            info.photoInfo
        )
    }
}
