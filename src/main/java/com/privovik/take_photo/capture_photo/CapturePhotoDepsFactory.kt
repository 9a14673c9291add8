/*
 * Builds CapturePhoto.Deps for Toothpick by looking up the photo files manager, navigator, screens
 * creator and parent listener.
 */
package com.privovik.take_photo.capture_photo

import com.privovik.take_photo.TakePhotoFlow
import com.privovik.take_photo.TakePhotoScreensCreator
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

class `CapturePhoto$Deps__Factory`: Factory<CapturePhoto.Deps> {

  override fun createInstance(scope: Scope): CapturePhoto.Deps {
    val targetScope = getTargetScope(scope)
    return CapturePhoto.Deps(
      photoFilesManager = targetScope.getInstance(PhotoFilesManager::class.java),
      navigator = targetScope.getInstance(Navigator::class.java),
      screensCreator = targetScope.getInstance(TakePhotoScreensCreator::class.java),
      parentListener = targetScope.getInstance(TakePhotoFlow.ParentListener::class.java),
    )
  }

  /**
   * Returns the given scope unchanged, so all four lookups run in the requesting scope, and each
   * type must already be bound there.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag is false, so this factory declares no singleton, scoping or releasing
   * for Deps.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
