/*
 * Toothpick factory for PhotoPreviewViewModel: createInstance pulls PhotoPreview.Deps and then a
 * SavedStateHandle from the given scope and passes them to the constructor in that order. Since
 * getTargetScope returns its argument unchanged and every flag returns false, the factory adds no
 * scope or singleton handling and builds a new view model on each call.
 */
package com.privovik.take_photo.photo_preview;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PhotoPreviewViewModel__Factory implements Factory<PhotoPreviewViewModel> {
  @Override public PhotoPreviewViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PhotoPreview.Deps deps = targetScope.getInstance(com.privovik.take_photo.photo_preview.PhotoPreview.Deps.class);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    return new PhotoPreviewViewModel(deps, savedStateHandle);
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
