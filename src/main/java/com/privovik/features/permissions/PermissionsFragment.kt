/*
 * Shows a bottom sheet that walks the user through permissions one at a time, driven by states
 * from PermissionsViewModel. Rendering keeps the permission currently shown. The first one goes
 * straight to the subclass's handlePermission and starts the postponed enter transition. A later
 * change hides the sheet, so the appearance listener can hand the new one over and show the sheet
 * again. The action button and the system permission launcher send messages back, and dismissing
 * sends OnFinish so the granted list reaches the parent.
 */
package com.privovik.features.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.LayoutRes
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.logic.addOnAppearanceChangedListener
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.viewBoundVar
import com.privovik.features.permissions.data.PermissionAndState
import androidx.activity.result.contract.ActivityResultContracts
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

abstract class PermissionsFragment(
    @LayoutRes layoutRes: Int
) : BottomSheetDialogFragment<Permissions.State, Permissions.Msg, Permissions.Deps>(layoutRes = layoutRes) {

    /**
     * Read from the fragment arguments and bound into this screen's module below, so injection can
     * provide it as List<Permission>.
     */
    private val requestedPermissions by FragmentArgumentDelegate<List<Permission>>()
    private var permissionResultLauncher: ActivityResultLauncher<String>? by viewBoundVar()
    private var currentPermissionAndState: PermissionAndState? by viewBoundVar()

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)

        // Second half of a permission switch: renderAndLog stores the new permission and hides the
        // sheet, and once it is hidden this passes the permission to handlePermission and shows
        // the sheet again at content height. If the sheet is hidden with no permission stored, it
        // is dismissed instead.
        behavior.addOnAppearanceChangedListener { appearance, oldAppearance ->
            val permissionAndState = currentPermissionAndState
            when {
                appearance is HiddenBottomSheetAppearance -> {
                    if (!oldAppearance) {
                        if (permissionAndState != null) {
                            val (permission, state) = permissionAndState
                            handlePermission(permission, state)
                            behavior.applyAppearance(WrapContentHeightBottomSheetAppearance())
                        } else {
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    @Suppress("UNUSED")
    fun onActionButtonClick() {
        // The launcher is passed as a lambda, so it is read when the request effect runs rather
        // than when the message is built.
        dispatchMessage(Permissions.Msg.OnActionClicked({ permissionResultLauncher }))
    }

    abstract fun handlePermission(permission: Permission, permissionState: PermissionState)

    override val backButtonCallback: () -> Unit = { dismiss() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Held until renderAndLog first receives a permission and calls
        // startPostponedEnterTransition.
        postponeEnterTransition()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dispatchMessage(Permissions.Msg.OnStart)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismissing the sheet reports OnFinish, which makes the view model hand the granted
        // permissions to the parent.
        onDismiss = {
            dispatchMessage(Permissions.Msg.OnFinish)
        }

        // The rationale flag is checked only while a permission is being shown; without one it is
        // reported as false.
        permissionResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            val permission = currentPermissionAndState?.permission?.manifestName()
            dispatchMessage(Permissions.Msg.PermissionResult(permissionGranted, permission != null && shouldShowRequestPermissionRationale(permission)))
        }
    }

    override val modules: Array<Module>
        get() = emptyArray<Module>() + module {
            bind<List<Permission>>().toInstance(requestedPermissions)
        }

    override val viewModel: PermissionsViewModel by viewModel()

    override fun Permissions.State.render() = renderAndLog(this)

    private fun renderAndLog(state: Permissions.State) {
        val newPermission = state.currentPermission
        // Branches are checked in order, so a dismissScreen event is consumed only in a render
        // where the shown permission stays the same or no new permission is given. Example: null
        // to A hands A over directly, A to B hides the sheet first, and B to B with a pending
        // event dismisses.
        when {
            this.currentPermissionAndState == null && newPermission != null -> {
                this.currentPermissionAndState = newPermission
                val (permission, permissionState) = newPermission

                handlePermission(permission, permissionState)

                startPostponedEnterTransition()
            }
            this.currentPermissionAndState != newPermission && newPermission != null -> {
                this.currentPermissionAndState = newPermission

                behavior!!.applyAppearance(HiddenBottomSheetAppearance)
            }
            state.dismissScreen?.getContentIfNotHandled() != null -> {
                dismiss()
            }
        }
    }
}
