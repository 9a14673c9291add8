/*
 * Builds AccountDeletionAction.Deps for Toothpick by resolving its seven dependencies from the
 * requesting scope: the chosen deletion type, the parent listener, the customers API and
 * repository, the auth manager, the alert inputs and the error delegate. The resolved values go to
 * the Deps constructor in declaration order. All five flag methods return false, so each request
 * builds a new Deps.
 */
package com.privovik.squire.screens.account.deletion.action;

import com.privovik.alerts.AlertShower;
import com.privovik.squire.data.auth.AuthManager;
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository;
import com.privovik.squire.data.features.customers.api.CustomersV3Api;
import com.privovik.squire.data.network.error.ErrorDelegate;
import com.privovik.squire.screens.account.deletion.action.data.AccountDeletionActionArgs;
import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class AccountDeletionAction$Deps__Factory implements Factory<AccountDeletionAction.Deps> {
  @Override public AccountDeletionAction.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // arg0 to arg6 follow the Deps constructor's parameter order. ParentListener is an interface
    // and AccountDeletionActionArgs has no injectable constructor, so the scope or an ancestor
    // must bind both before Deps is requested.
    AccountDeletionActionArgs arg0 = targetScope.getInstance(AccountDeletionActionArgs.class);
    AccountDeletionAction.ParentListener arg1 = targetScope.getInstance(AccountDeletionAction.ParentListener.class);
    CustomersV3Api arg2 = targetScope.getInstance(CustomersV3Api.class);
    CurrentCustomerV3Repository arg3 = targetScope.getInstance(CurrentCustomerV3Repository.class);
    AuthManager arg4 = targetScope.getInstance(AuthManager.class);
    AlertShower.Inputs arg5 = targetScope.getInstance(AlertShower.Inputs.class);
    ErrorDelegate arg6 = targetScope.getInstance(ErrorDelegate.class);
    return new AccountDeletionAction.Deps(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
  }

  /**
   * Returns the scope it is given, so dependencies resolve where Deps is requested.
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
