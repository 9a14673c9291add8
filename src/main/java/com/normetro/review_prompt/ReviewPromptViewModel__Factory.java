/*
 * Supplies Toothpick with review prompt view models, each built around the ReviewPrompt$Deps that
 * the asking scope resolves. Every annotation check answers false, so Toothpick applies no
 * scoping, singleton or release handling to the result.
 */
package com.normetro.review_prompt;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ReviewPromptViewModel: a new, unscoped instance per request. */
public final class ReviewPromptViewModel__Factory implements Factory<ReviewPromptViewModel> {
    @Override
    public ReviewPromptViewModel createInstance(Scope scope) {
        // The target scope is the request scope itself, so Deps must be reachable from wherever
        // the view model is asked for.
        return new ReviewPromptViewModel(getTargetScope(scope).getInstance(ReviewPrompt$Deps.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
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
