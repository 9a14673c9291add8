/*
 * Fills a bottom-sheet permission screen from a Permission and its PermissionState.
 * handlePermission sets the title, description, icon and button label for that state.
 * onViewCreated routes the continue button to the inherited onActionButtonClick and the close
 * button to dismiss. The binding is looked up inside the bottom sheet dialog, so that dialog must
 * exist before any of these methods touch the views.
 */
package com.privovik.squire.screens.permissions

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.privovik.common.utils.viewBindingProperty
import com.privovik.features.permissions.Permission
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.PermissionsFragment
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentPermissionsBinding
import com.privovik.squireui.utils.bindText
import com.privovik.squirecutzconnect.R

class FlagshipPermissionsFragment : PermissionsFragment(R.layout.fragment_permissions) {

    /**
     * Binds to the permissionsRoot view inside the bottom sheet dialog; either non-null assertion
     * throws if the dialog or that view is missing when the binding is first read.
     */
    private val binding by viewBindingProperty { FragmentPermissionsBinding.bind(it.bottomSheetDialog!!.findViewById(R.id.permissionsRoot)!!) }

    override fun handlePermission(permission: Permission, permissionState: PermissionState) {
        with(binding) {
            title.bindText(permission.title)

            // Each state maps to one text: the three states in which the permission can still be
            // asked share the not-determined text, and restricted, limited and unknown give null.
            val subTitle = when (permissionState) {
                PermissionState.GRANTED -> permission.grantedText
                PermissionState.NOT_DETERMINED, PermissionState.CAN_BE_ASKED, PermissionState.CAN_BE_ASKED_WITH_RATIONALE -> permission.notDeterminedText
                PermissionState.DENIED -> permission.deniedText
                PermissionState.RESTRICTED, PermissionState.LIMITED, PermissionState.UNKNOWN -> null
            }
            descriptionView.bindText(subTitle)

            // A denied permission swaps the permission's own icon for a settings icon and the
            // allow label for an open-settings label, so the same button reads differently in that
            // one state.
            val icon = if (permissionState == PermissionState.DENIED) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_big)
            } else {
                permission.icon.resolve(requireContext())
            }
            permissionIcon.setImageDrawable(icon)

            val text = Text.ResText(
                if (permissionState == PermissionState.DENIED) {
                    R.string.button_permissions_open_settings
                } else {
                    R.string.button_permissions_allow
                }
            )
            continueButton.setText(text)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            continueButton.setOnClickListener {
                onActionButtonClick()
            }

            closeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object
}
