/*
 * A Toothpick Factory that assembles CardsFlow.Deps. createInstance takes the scope from
 * getTargetScope, which returns the scope passed in unchanged. It then resolves Router,
 * ErrorDelegate, AlertShower.Inputs and CardsList.Inputs from that scope and passes them to the
 * constructor by position, so their order must match the CardsFlow.Deps constructor. Every
 * annotation flag returns false, so the factory declares no scope, singleton or releasable
 * binding.
 */
package com.privovik.squire.screens.home.cards.flow;

import com.github.terrakok.cicerone.Router;
import com.privovik.alerts.AlertShower;
import com.privovik.squire.data.network.error.ErrorDelegate;
import com.privovik.squire.screens.home.cards.list.CardsList;
import toothpick.Factory;
import toothpick.Scope;

/** Builds CardsFlow.Deps from the scope, in constructor order (hand-written: no annotation processing). */
@SuppressWarnings("all")
public final class CardsFlow$Deps__Factory implements Factory<CardsFlow.Deps> {
  @Override public CardsFlow.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new CardsFlow.Deps(
        targetScope.getInstance(Router.class),
        targetScope.getInstance(ErrorDelegate.class),
        targetScope.getInstance(AlertShower.Inputs.class),
        targetScope.getInstance(CardsList.Inputs.class));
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
