package com.privovik.common.presentation.fragments

import toothpick.Scope
import toothpick.Toothpick

/** The provider's scope, which must be open already. */
fun ScopeProvider.requireScope(): Scope {
    check(Toothpick.isScopeOpen(scopeName)) { "Scope $scopeName is not open" }
    return Toothpick.openScope(scopeName)
}
