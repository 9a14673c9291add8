/*
 * Builds AccountDeletionTypeSelection.Deps for Toothpick from the requesting scope, passing the
 * Inputs flow and the parent listener to the constructor in that order.
 */
package com.privovik.squire.screens.account.deletion.typeselection;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class AccountDeletionTypeSelection$Deps__Factory implements Factory<AccountDeletionTypeSelection.Deps> {
  @Override public AccountDeletionTypeSelection.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Inputs has no injectable constructor and ParentListener is an interface, so the scope or an
    // ancestor must bind both; with every flag false, each request makes a new Deps.
    AccountDeletionTypeSelection.Inputs arg0 = targetScope.getInstance(AccountDeletionTypeSelection.Inputs.class);
    AccountDeletionTypeSelection.ParentListener arg1 = targetScope.getInstance(AccountDeletionTypeSelection.ParentListener.class);
    return new AccountDeletionTypeSelection.Deps(arg0, arg1);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
