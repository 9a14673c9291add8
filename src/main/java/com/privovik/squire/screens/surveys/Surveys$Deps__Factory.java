/*
 * Toothpick factory that builds Surveys.Deps by asking the requesting scope for each of its six
 * dependencies and passing them to the constructor.
 */
package com.privovik.squire.screens.surveys;

import com.github.terrakok.cicerone.Router;
import com.privovik.alerts.AlertShower;
import com.privovik.common.analytics.AnalyticsService;
import com.privovik.pop_up_messages.PopUpMessagesHeadless;
import com.privovik.surveys.data.popup.SurveyCampaignPopUpMessage;
import com.privovik.surveys.manager.SurveysManager;
import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class Surveys$Deps__Factory implements Factory<Surveys.Deps> {
  @Override public Surveys.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The survey pop-up message is taken from the scope, so it has to be bound there before the
    // sheet's Deps are requested.
    SurveyCampaignPopUpMessage arg0 = targetScope.getInstance(SurveyCampaignPopUpMessage.class);
    AnalyticsService arg1 = targetScope.getInstance(AnalyticsService.class);
    AlertShower.Inputs arg2 = targetScope.getInstance(AlertShower.Inputs.class);
    // Main opens the survey with the activity's router, named by FlowNavigation
    Router arg3 = targetScope.getInstance(Router.class, "com.privovik.squire.utils.mvu.FlowNavigation");
    PopUpMessagesHeadless.Deps arg4 = targetScope.getInstance(PopUpMessagesHeadless.Deps.class);
    SurveysManager arg5 = targetScope.getInstance(SurveysManager.class);
    // The arguments go in by position and must follow the Deps constructor's parameter order.
    return new Surveys.Deps(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  /**
   * Lookups use the scope passed in as it is; no annotation moves them to another scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so a fresh Deps is built on each request.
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
