package com.privovik.take_photo.gallery_flow.gallery

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.privovik.squireui.glide.SimpleGlideRequestListener
import com.privovik.take_photo.gallery_flow.gallery.Gallery.SelectablePhotoInfo
import kd.c0_2
import kd.i_2
import app.player.ui.t_2
import app.listen.j_2
import app.listen.k2_2
import app.listen.x_2

/**
 * Clicks pass the whole item; load failures pass only its PhotoInfo.
 */
internal class PhotosAdapter(
	private val itemClickListener: (SelectablePhotoInfo) -> Unit,
	private val failedLoadListener: (PhotoInfo) -> Unit,
) : t_2(
	DiffCallback
) {

	override fun i(parent: RecyclerView, viewType: Int): k2_2 {
		val itemView = LayoutInflater.from(parent.context)
			.inflate(com.privovik.squirecutzconnect.R.layout.item_take_photo_preview_image, parent, false)
		return ChooseImageViewHolder(itemView, itemClickListener, failedLoadListener)
	}

	override fun g(viewHolder: k2_2, position: Int) {
		// Holds because i always creates a ChooseImageViewHolder.
		val holder = viewHolder as ChooseImageViewHolder
		// Item at the given position in the differ's current list
		val photoInfo = (R as j_2).f[position] as SelectablePhotoInfo
		// Reattached on each bind so a recycled view reports the item now bound.
		holder.a.setOnClickListener { itemClickListener.invoke(photoInfo) }

		(Glide.with(holder.a.context)
			.load(Uri.parse(photoInfo.photoInfo.uri))
			.k(holder.selectedBackground)
			.w(i_2(), c0_2(holder.gridSpacing.toInt())) as RequestBuilder<Drawable>)
			.E(SimpleGlideRequestListener({
				failedLoadListener(photoInfo.photoInfo)
			}))
			.into(holder.imageView)

		// Cleared explicitly, since a recycled holder may still carry a previous item's overlay.
		if (photoInfo.isSelected) {
			holder.imageView.foreground = holder.selectedBackground
		} else {
			holder.imageView.foreground = null
		}
	}

	object DiffCallback : x_2() {
		override fun a(
			old: Any,
			new: Any
		): Boolean {
			val oldInfo = old as SelectablePhotoInfo
			val newInfo = new as SelectablePhotoInfo
			// Selection is compared too, so an item whose selection changed is not equal here.
			return oldInfo.photoInfo.uri == newInfo.photoInfo.uri && oldInfo.isSelected == newInfo.isSelected
		}

		override fun b(
			old: Any,
			new: Any
		): Boolean {
			val oldInfo = old as SelectablePhotoInfo
			val newInfo = new as SelectablePhotoInfo
			// Matches on uri alone, ignoring selection.
			return oldInfo.photoInfo.uri == newInfo.photoInfo.uri
		}
	}
}
