/*
 * Sets pagesProvider from the DebugPanelPagesProvider found in the given scope. The field is
 * assigned from this class, so it cannot be private.
 */
package com.privovik.debugpanel;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects members into instances of {@link com.privovik.debugpanel.DebugPanelActivity}.
 */
public final class DebugPanelActivity__MemberInjector implements MemberInjector<DebugPanelActivity> {

  @Override
  public void inject(DebugPanelActivity target, Scope scope) {
    target.pagesProvider = scope.getInstance(DebugPanelPagesProvider.class);
  }
}
