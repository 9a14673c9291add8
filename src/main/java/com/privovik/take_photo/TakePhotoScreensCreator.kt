package com.privovik.take_photo

import android.os.Parcelable
import com.privovik.features.permissions.Permission
import com.github.terrakok.cicerone.Screen as HandlerTask

/**
 * Defines the set of screens required by the take photo flow.
 */
interface TakePhotoScreensCreator: Parcelable {

  /**
   * Creates the initial screen of the flow.
   */
  fun createInitialScreen(): HandlerTask

  /**
   * Creates screen for the photo capture
   */
  fun createCaptureScreen(): HandlerTask

  /**
   * Creates photo preview screen for the given [photoPath].
   */
  fun createPhotoPreviewScreen(photoPath: String): HandlerTask

  /**
   * Creates permissions screen for the given [permissions].
   */
  fun createPermissionsScreen(vararg permissions: Permission): HandlerTask
  /**
   * Creates the screen that TakePhotoFlowFragment exposes as guardedScreen. It is built lazily, on
   * first access, through a freshly created screens creator.
   */
  fun createGuardedScreen(): HandlerTask

}
