/*
 * Builds an adapter delegate for IconTitlePreferenceListItem rows. On inflation it checks that
 * every required child exists, including two guidelines that the binding does not keep, and throws
 * with the resource name of the first missing view. Each holder gets one checked-change listener
 * when it is created. A bind with an empty payload fills in the title, description, icon and
 * switch, hiding the description and icon when they are null. A non-empty payload is read as an
 * ItemChange, and only the switch's checked and enabled state is refreshed.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemIconTitlePreferenceBinding
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.viewbinding.ViewBindings

fun iconTitlePreferenceItemDelegate() =
    adapterDelegateViewBinding<IconTitlePreferenceListItem, SquireListItem, ComponentItemIconTitlePreferenceBinding>(
        viewBinding = inflate@{ inflater: LayoutInflater, root: ViewGroup ->
            val view = inflater.inflate(R.layout.component_item_icon_title_preference, root, false)
            // Holds the id looked up last, so a missing view can be reported by name
            var missingId = R.id.bottomGuideline
            // The bottom and top guidelines are only checked for presence; the binding constructor
            // takes neither of them.
            if ((ViewBindings.findChildViewById<View>(view, R.id.bottomGuideline) as Guideline?) != null) {
                missingId = R.id.description
                val description = ViewBindings.findChildViewById<View>(view, R.id.description) as TextView?
                if (description != null) {
                    missingId = R.id.icon
                    val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
                    if (icon != null) {
                        missingId = R.id.switcher
                        val switcher = ViewBindings.findChildViewById<View>(view, R.id.switcher) as SwitchCompat?
                        if (switcher != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                            if (title != null) {
                                missingId = R.id.topGuideline
                                if ((ViewBindings.findChildViewById<View>(view, R.id.topGuideline) as Guideline?) != null) {
                                    // The root view is cast to ConstraintLayout, so a layout whose
                                    // root is another type fails here with a ClassCastException.
                                    return@inflate ComponentItemIconTitlePreferenceBinding(
                                        view as ConstraintLayout, description, icon, switcher, title
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        },
        on = { item: SquireListItem, _: List<SquireListItem>, _: Int ->
            item is IconTitlePreferenceListItem
        },
        block = {
            binding.switcher.setOnCheckedChangeListener(PreferenceCheckedListener(this))
            bind { payload ->
                binding.apply {
                    // Only the first payload entry is read, and any later entries in the list are
                    // not used.
                    if (payload.isNotEmpty()) {
                        // Partial update: only the switch state is refreshed
                        val changes = payload[0] as ItemChange
                        // The state is taken from the change's newItem rather than from the
                        // holder's item.
                        val item = changes.newItem as IconTitlePreferenceListItem
                        switcher.isChecked = item.isPreferenceEnabled
                        switcher.isEnabled = item.isEditable
                    } else {
                        // This is a full bind from the holder's current item, which rewrites every
                        // field.
                        val item = item
                        title.text = item.title.resolveString(context)
                        description.text = item.description?.resolveString(context)
                        // GONE removes the description's space from the layout. For example, a
                        // null description gives a null text and a collapsed view.
                        description.visibility =
                            if (item.description == null) View.GONE else View.VISIBLE
                        icon.setImageDrawable(item.icon?.resolve(context))
                        // The icon is collapsed the same way when there is none, so the title sits
                        // without a gap.
                        icon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
                        // The switch state is set in both branches, so full and partial binds
                        // leave it the same way.
                        switcher.isChecked = item.isPreferenceEnabled
                        switcher.isEnabled = item.isEditable
                    }
                }
            }
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
