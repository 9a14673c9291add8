/*
 * Draws a checklist of password requirements into a LinearLayout. It passes the full requirement
 * list, the failed subset and two callbacks to a shared extension. One callback inflates a row and
 * sets its text, and the other marks a row as failed or met. Only the row layout and its styling
 * are defined here.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_1.password_requirements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.privovik.common.auth.password_requirements.PasswordRequirement
import com.privovik.common.auth.password_requirements.renderPasswordRequirementsAndRecreateIfNeeded
import com.privovik.squire.databinding.ItemPasswordRequirementRowBinding
import com.privovik.squirecutzconnect.R

object PasswordRequirementHelper {
    fun renderPasswordRequirements(
        layout: LinearLayout,
        allPasswordRequirements: List<PasswordRequirement>,
        failedPasswordRequirements: ArrayList<PasswordRequirement>
    ) {
        // The row is inflated against parent without attaching it, so the returned root is not yet
        // in the layout. Its text is resolved with the layout's own context.
        layout.renderPasswordRequirementsAndRecreateIfNeeded(allPasswordRequirements, failedPasswordRequirements,

            //create view callback
            { inflater: LayoutInflater, parent: ViewGroup, item: PasswordRequirement ->

                val requirementItem = ItemPasswordRequirementRowBinding.bind(
                    inflater.inflate(R.layout.item_password_requirement_row, parent, false)
                )

                //set text
                requirementItem.requirementText.text = item.text.resolve(layout.context)

                //return the view
                requirementItem.root
            },

            //bind view callback
            { view: View, isFailed: Boolean ->
                val requirementItem = ItemPasswordRequirementRowBinding.bind(view)

                //set success or error
                requirementItem.requirementIcon.isSelected = isFailed
                // Icon and text share one flag: selected marks a failed requirement and unselected
                // a met one, so both are set on every rebind.
                requirementItem.requirementText.isSelected = isFailed
            }

        )
    }
}
