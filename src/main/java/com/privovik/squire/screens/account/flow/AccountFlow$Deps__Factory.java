/*
 * Toothpick factory that builds AccountFlow.Deps. It resolves the router, error delegate, alert
 * inputs and details inputs from the scope it is given and passes them in constructor order. Every
 * flag method returns false, so toothpick treats Deps as unscoped and builds a fresh instance on
 * each request instead of caching one.
 */
package com.privovik.squire.screens.account.flow;

import com.github.terrakok.cicerone.Router;
import com.privovik.alerts.AlertShower;
import com.privovik.squire.data.network.error.ErrorDelegate;
import com.privovik.squire.screens.account.details.AccountDetails;
import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class AccountFlow$Deps__Factory implements Factory<AccountFlow.Deps> {
  @Override public AccountFlow.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router0 = targetScope.getInstance(Router.class);
    ErrorDelegate errorDelegate1 = targetScope.getInstance(ErrorDelegate.class);
    AlertShower.Inputs alertShowerInputs2 = targetScope.getInstance(AlertShower.Inputs.class);
    AccountDetails.Inputs accountDetailsInputs3 = targetScope.getInstance(AccountDetails.Inputs.class);
    return new AccountFlow.Deps(router0, errorDelegate1, alertShowerInputs2, accountDetailsInputs3);
  }

  /**
   * Resolution starts in the caller's own scope, and bindings missing there are looked up in its
   * parent scopes.
   */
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
