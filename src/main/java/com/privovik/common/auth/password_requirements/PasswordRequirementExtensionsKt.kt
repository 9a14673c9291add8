/*
 * Shows one child view per password requirement in a LinearLayout. Existing children are reused
 * when their tags already match the list in order; otherwise they are rebuilt. bindView receives
 * true for each requirement in the failed list.
 */
package com.privovik.common.auth.password_requirements

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

import com.privovik.squirecutzconnect.R

fun LinearLayout.renderPasswordRequirementsAndRecreateIfNeeded(
    allPasswordRequirements: List<PasswordRequirement>,
    failedPasswordRequirements: ArrayList<PasswordRequirement>,
    createView: (LayoutInflater, LinearLayout, PasswordRequirement) -> View,
    bindView: (View, Boolean) -> Unit
) {

    fun rebindChildren() {
        children.forEachIndexed { index, child ->
            bindView(child, with(allPasswordRequirements[index]) {
                failedPasswordRequirements.contains(this)
            })
        }
    }

    // Each child carries its requirement as a tag, so an equal ordered tag list means only the
    // failed flags need refreshing.
    if (
        allPasswordRequirements ==
        children.mapNotNull { it.getTag(R.id.password_requirement_id) as? PasswordRequirement }.toList()
    ) {
        rebindChildren()
    } else {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        allPasswordRequirements.forEach {
            val view = createView(inflater, this, it)
            addView(view)
            // The tag lets the next call detect an unchanged list.
            view.setTag(R.id.password_requirement_id, it)
            bindView(view, failedPasswordRequirements.contains(it))
        }
    }

}
