/*
 * Toothpick factory that creates a WebViewerViewModel from a SavedStateHandle and a
 * WebViewer.Deps, both resolved by type in the scope passed to createInstance.
 */
package com.privovik.squire.screens.webview;

import toothpick.Factory;
import toothpick.Scope;

public final class WebViewerViewModel__Factory implements Factory<com.privovik.squire.screens.webview.WebViewerViewModel> {
  @SuppressWarnings("unchecked")
  @Override
  public com.privovik.squire.screens.webview.WebViewerViewModel createInstance(Scope scope) {
    // getTargetScope returns the given scope as is, so both lookups happen there.
    Scope targetScope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle param1 = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.webview.WebViewer.Deps param2 = targetScope.getInstance(com.privovik.squire.screens.webview.WebViewer.Deps.class);
    // The two values go to the constructor in lookup order, and each call yields a new view model.
    return new com.privovik.squire.screens.webview.WebViewerViewModel(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // This flag and the other four all return false, so no scope, singleton or releasable
    // annotation is declared.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
