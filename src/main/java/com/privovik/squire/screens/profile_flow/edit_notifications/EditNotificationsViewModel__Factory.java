/*
 * Constructs an EditNotificationsViewModel for Toothpick. It resolves a SavedStateHandle and an
 * EditNotifications.Dependencies from the supplied scope and passes them to the constructor in
 * that order.
 */
package com.privovik.squire.screens.profile_flow.edit_notifications;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EditNotificationsViewModel__Factory implements Factory<EditNotificationsViewModel> {

  @Override
  public EditNotificationsViewModel createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so both values are looked up in the caller's
    // scope before the view model's constructor runs.
    scope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle param0 = scope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.profile_flow.edit_notifications.EditNotifications.Dependencies param1 = scope.getInstance(com.privovik.squire.screens.profile_flow.edit_notifications.EditNotifications.Dependencies.class);

    return new EditNotificationsViewModel(
      param0,
        param1
        );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // All five flags return false, so Toothpick neither caches the result as a singleton nor ties it
  // to a scope, and each createInstance call makes a new view model.
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
}
