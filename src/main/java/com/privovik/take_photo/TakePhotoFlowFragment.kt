package com.privovik.take_photo

import android.Manifest
import com.privovik.features.permissions.guard.PermissionsGuardedFlowFragment
import com.github.terrakok.cicerone.Screen as HandlerTask
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Extend this class to create your implementation of [take photo flow][TakePhotoFlow].
 *
 * The parent flow should extend this one and provide its implementation of [TakePhotoScreensCreator].
 */
abstract class TakePhotoFlowFragment : PermissionsGuardedFlowFragment() {

  /**
   * Override this factory method in your code to provide implementation of [TakePhotoScreensCreator] for given flow.
   */
  abstract fun createScreensCreator(): TakePhotoScreensCreator

  /**
   * Final, so subclasses supply only the screens creator; the parent modules are kept and the
   * creator binding is appended.
   */
  final override val modules: Array<Module> get() {
    return super.modules + module {
      bind<TakePhotoScreensCreator>().toInstance(createScreensCreator())
    }
  }

  /**
   * Lazy, so it is built on first access. It calls createScreensCreator again rather than reusing
   * the bound instance.
   */
  final override val guardedScreen: HandlerTask by lazy { createScreensCreator().createGuardedScreen() }

  final override val permissionsScreen: HandlerTask by lazy {
    // The result of the camera check is not used; the required permissions are passed as they are.
    requiredPermissions.any { it.name == Manifest.permission.CAMERA }
    // Spreads the required permission list into the vararg parameter.
    createScreensCreator().createPermissionsScreen(*requiredPermissions.toTypedArray())
  }
}
