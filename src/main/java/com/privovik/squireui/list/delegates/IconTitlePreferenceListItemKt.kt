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
import sm.c_2
import yi.e_2

fun iconTitlePreferenceItemDelegate() =
    c_2<IconTitlePreferenceListItem, SquireListItem, ComponentItemIconTitlePreferenceBinding>(
        inflate@{ inflater: LayoutInflater, root: ViewGroup ->
            val view = inflater.inflate(R.layout.component_item_icon_title_preference, root, false)
            // Holds the id looked up last, so a missing view can be reported by name
            var missingId = R.id.bottomGuideline
            // Both guidelines are only checked for presence and are never passed to the binding,
            // but a missing one still throws.
            if ((e_2.u(view, R.id.bottomGuideline) as Guideline?) != null) {
                missingId = R.id.description
                val description = e_2.u(view, R.id.description) as TextView?
                if (description != null) {
                    missingId = R.id.icon
                    val icon = e_2.u(view, R.id.icon) as ImageView?
                    if (icon != null) {
                        missingId = R.id.switcher
                        val switcher = e_2.u(view, R.id.switcher) as SwitchCompat?
                        if (switcher != null) {
                            missingId = R.id.title
                            val title = e_2.u(view, R.id.title) as TextView?
                            if (title != null) {
                                missingId = R.id.topGuideline
                                if ((e_2.u(view, R.id.topGuideline) as Guideline?) != null) {
                                    return@inflate ComponentItemIconTitlePreferenceBinding(
                                        view as ConstraintLayout, description, icon, switcher, title
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The chain stops at the first lookup that returns null, so only that view's id is
            // reported.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        },
        { item: SquireListItem, _: List<SquireListItem>, _: Int ->
            item is IconTitlePreferenceListItem
        },
        {
            // The listener is attached once when the holder is created, not on every bind.
            u.switcher.setOnCheckedChangeListener(PreferenceCheckedListener(this))
            u { payload ->
                u.apply {
                    // Only the first payload entry is read. It must be an ItemChange whose newItem
                    // is an IconTitlePreferenceListItem, or the casts throw.
                    if (payload.isNotEmpty()) {
                        // Partial update: only the switch state is refreshed
                        val changes = payload[0] as ItemChange
                        val item = changes.newItem as IconTitlePreferenceListItem
                        // Title, description and icon keep their earlier values, so a payload can
                        // only change the switch state.
                        switcher.isChecked = item.isPreferenceEnabled
                        switcher.isEnabled = item.isEditable
                    } else {
                        val item = v()
                        title.text = item.title.resolveString(w)
                        description.text = item.description?.resolveString(w)
                        // GONE rather than an empty text, so a missing description takes no space
                        // in the layout.
                        description.visibility =
                            if (item.description == null) View.GONE else View.VISIBLE
                        icon.setImageDrawable(item.icon?.resolve(w))
                        icon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
                        switcher.isChecked = item.isPreferenceEnabled
                        switcher.isEnabled = item.isEditable
                    }
                }
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
