/*
 * Toothpick factory that builds WebViewer.Deps from the WebViewerArgs and the Router bound in the
 * requesting scope.
 */
package com.privovik.squire.screens.webview;

import com.github.terrakok.cicerone.Router;
import com.privovik.squire.screens.webview.data.WebViewerArgs;
import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class WebViewer$Deps__Factory implements Factory<WebViewer.Deps> {
  @Override public WebViewer.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The screen's arguments come from the scope, so WebViewerArgs has to be bound there before
    // Deps is requested.
    WebViewerArgs webViewerArgs0 = targetScope.getInstance(WebViewerArgs.class);
    // This Router lookup uses no name, so it takes the unnamed Router binding.
    Router router1 = targetScope.getInstance(Router.class);
    return new WebViewer.Deps(webViewerArgs0, router1);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No flag is set, so each request builds a new Deps.
   */
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
