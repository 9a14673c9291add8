package com.privovik.common.presentation.fragments;

/**
 * An activity or fragment that holds a Toothpick scope, found by its name.
 */
public interface ScopeProvider {
    String getScopeName();
}
