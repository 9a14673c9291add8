package com.privovik.common.presentation.fragments

import androidx.lifecycle.ViewModel
import com.privovik.common.toothpick.toScope
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * View model that caches the currently open toothpick scope.
 */
class ScopeHolderViewModel : ViewModel() {

  var scope: Scope? = null
    private set

  /**
   * The scope outlives configuration changes but is closed once the holder itself is cleared.
   */
  override fun onCleared() {
    scope?.name?.let(Toothpick::closeScope)
    scope = null
    super.onCleared()
  }

  fun openScope(
    parentScopeId: Any,
    scopeId: String,
    modules: () -> Array<out Module>
  ): Scope {
    val existingScope = scope
    // Reuse needs a matching name, a matching parent and an open scope; a scope closed elsewhere
    // is opened again.
    if (existingScope != null &&
      existingScope.name == scopeId &&
      existingScope.parentScope.name == parentScopeId &&
      Toothpick.isScopeOpen(scopeId)
    ) {
      // Scope already cached and still open, return its instance
      return existingScope
    } else {
      // Scope not cached or not open, return a new scope instance
      // In case previous scope is open, close it first
      scope?.name?.let(Toothpick::closeScope)
      scope = null

      // Modules are only built when a new scope is opened.
      val newScope = parentScopeId
        .toScope()
        .openSubScope(scopeId)
        .installModules(*modules())

      // Cache new scope and return it
      this.scope = newScope
      return newScope
    }
  }
}
