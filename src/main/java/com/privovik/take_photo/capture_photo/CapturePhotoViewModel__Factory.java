/*
 * Toothpick factory for CapturePhotoViewModel: createInstance resolves CapturePhoto.Deps and then
 * a SavedStateHandle from the scope it is given, and passes them in that constructor order.
 * getTargetScope returns its argument and every annotation flag is false, so no instance is kept
 * between calls and each call constructs a new view model.
 */
package com.privovik.take_photo.capture_photo;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CapturePhotoViewModel__Factory implements Factory<CapturePhotoViewModel> {
  @Override public CapturePhotoViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CapturePhoto.Deps deps = targetScope.getInstance(com.privovik.take_photo.capture_photo.CapturePhoto.Deps.class);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    return new CapturePhotoViewModel(deps, savedStateHandle);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
