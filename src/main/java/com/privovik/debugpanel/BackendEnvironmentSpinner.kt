/*
 * Lists the provider's environments as entries and reports the current one. Picking a different
 * entry switches the environment and then calls onChanged.
 */
package com.privovik.debugpanel

import com.privovik.common.data.environment.EnvironmentProvider
import ia.d_2
import ia.e_2

class BackendEnvironmentSpinner(
    private val environmentProvider: EnvironmentProvider,
    private val onChanged: () -> Unit
) : e_2 {

  private val items =
      environmentProvider.environments.map {
        d_2(it.name, "${it.name}: ${it.serverUrl}")
      }

  override fun getValue() =
      items.firstOrNull { it.id == environmentProvider.get().name }

  override fun j() = items

  override fun h(value: Any?) {
    val item = value as d_2
    // Picking the current entry again skips both the switch and the callback.
    if (getValue() != item) {
      environmentProvider.changeEnvironment(item.id)
      onChanged()
    }
  }

}
