/*
 * Builds a list adapter delegate that shows IconTitleListItem rows from a SquireListItem list,
 * using a view binding over an icon, a title, a chevron and a shimmer. The inflate lambda looks up
 * each required child view in turn and throws, naming the first one it cannot find. On bind, the
 * row is enabled only when it has an action icon, is not loading and is enabled. A loading row
 * shows the shimmer instead of updating its text and icon, and only enabled rows show a chevron.
 * Recycling a holder stops its shimmer.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemIconTitleBinding
import com.privovik.squireui.indicators.SquireShimmerLayout
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.View
import androidx.viewbinding.ViewBindings

fun iconTitleItemDelegate(clickListener: (id: String) -> Unit = {}) =
    adapterDelegateViewBinding<IconTitleListItem, SquireListItem, ComponentItemIconTitleBinding>(
        viewBinding = inflate@{ inflater: LayoutInflater, root: ViewGroup ->
            val view = inflater.inflate(R.layout.component_item_icon_title, root, false)
            // Holds the id looked up last, so a missing view can be reported by name
            var missingId = R.id.chevron
            val chevron = ViewBindings.findChildViewById<View>(view, R.id.chevron) as ImageView?
            if (chevron != null) {
                // This is reassigned before each lookup, so if the lookup returns null the
                // exception below names this view rather than the one before it.
                missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
                if (icon != null) {
                    missingId = R.id.shimmer
                    val shimmer = ViewBindings.findChildViewById<View>(view, R.id.shimmer) as SquireShimmerLayout?
                    if (shimmer != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                        if (title != null) {
                            return@inflate ComponentItemIconTitleBinding(
                                view as LinearLayout, chevron, icon, shimmer, title
                            )
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null; getResourceName gives the id's
            // full package:type/name form.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        },
        on = { item: SquireListItem, _: List<SquireListItem>, _: Int -> item is IconTitleListItem },
        block = {
            itemView.setOnClickListener(ListItemClickListener(5, this, clickListener))
            bind {
                // For example, if actionIcon is set, isLoading is false and isEnabled is true, the
                // row is enabled; if any one of these fails, it is disabled and its chevron is
                // cleared below.
                itemView.isEnabled =
                    item.actionIcon != null && !item.isLoading && item.isEnabled
                binding.apply {
                    when {
                        // While loading, the title and icon are not written, so they keep whatever
                        // the view's previous bind set.
                        item.isLoading -> shimmer.showShimmer()
                        else -> {
                            shimmer.hideShimmer()
                            title.text = item.title.resolve(context)
                            icon.setImageDrawable(item.icon?.resolve(context))
                        }
                    }

                    // The chevron is set to null on disabled rows so that a reused view does not
                    // keep an earlier item's action icon.
                    chevron.setImageDrawable(
                        when {
                            itemView.isEnabled -> item.actionIcon?.resolve(context)
                            else -> null
                        }
                    )
                }
            }

            onViewRecycled {
                // This stops the shimmer animation when the holder leaves the screen and is
                // recycled.
                binding.shimmer.stopShimmer()
            }
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
