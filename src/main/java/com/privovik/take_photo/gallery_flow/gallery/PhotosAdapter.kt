/*
 * Shows photo thumbnails in a RecyclerView. ListAdapter diffs each submitted list through
 * DiffCallback: items are matched by uri, and their contents are compared by uri and selection.
 * Each bind loads the image with Glide and reports clicks and load failures through the two
 * constructor callbacks. The selected item gets an overlay drawn as its foreground.
 */
package com.privovik.take_photo.gallery_flow.gallery

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.privovik.squireui.glide.SimpleGlideRequestListener
import com.privovik.take_photo.gallery_flow.gallery.Gallery.SelectablePhotoInfo

internal class PhotosAdapter(
	private val itemClickListener: (SelectablePhotoInfo) -> Unit,
	private val failedLoadListener: (PhotoInfo) -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
	DiffCallback
) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val itemView = LayoutInflater.from(parent.context)
			.inflate(com.privovik.squirecutzconnect.R.layout.item_take_photo_preview_image, parent, false)
		return ChooseImageViewHolder(itemView, itemClickListener, failedLoadListener)
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		// Holds because onCreateViewHolder always creates a ChooseImageViewHolder.
		val holder = viewHolder as ChooseImageViewHolder
		// Item at the given position in the differ's current list
		val photoInfo = getItem(position) as SelectablePhotoInfo
		// The listener is set again on every bind so that a recycled view reports its current
		// item.
		holder.itemView.setOnClickListener { itemClickListener.invoke(photoInfo) }

		// The corner radius is gridSpacing truncated to an Int. The failure callback receives the
		// inner PhotoInfo, not the selectable wrapper.
		Glide.with(holder.itemView.context)
			.load(Uri.parse(photoInfo.photoInfo.uri))
			.placeholder(holder.selectedBackground)
			.transform(CenterCrop(), RoundedCorners(holder.gridSpacing.toInt()))
			.listener(SimpleGlideRequestListener({
				failedLoadListener(photoInfo.photoInfo)
			}))
			.into(holder.imageView)

		// The foreground is set in both branches so that a recycled view never keeps a stale
		// overlay.
		if (photoInfo.isSelected) {
			holder.imageView.foreground = holder.selectedBackground
		} else {
			holder.imageView.foreground = null
		}
	}

	object DiffCallback : DiffUtil.ItemCallback<Any>() {
		override fun areContentsTheSame(
			old: Any,
			new: Any
		): Boolean {
			val oldInfo = old as SelectablePhotoInfo
			val newInfo = new as SelectablePhotoInfo
			// A change in selection counts as a content change, so moving the selection from A to
			// B rebinds only those two rows.
			return oldInfo.photoInfo.uri == newInfo.photoInfo.uri && oldInfo.isSelected == newInfo.isSelected
		}

		override fun areItemsTheSame(
			old: Any,
			new: Any
		): Boolean {
			val oldInfo = old as SelectablePhotoInfo
			val newInfo = new as SelectablePhotoInfo
			return oldInfo.photoInfo.uri == newInfo.photoInfo.uri
		}
	}
}
