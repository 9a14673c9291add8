package com.privovik.debugpanel

import com.privovik.common.data.environment.EnvironmentProvider
import ga.PageBuilder
import ka.HeaderItem
import ka.SpinnerItem

/**
 * The backend environment picker; onChanged runs after another environment is chosen.
 */
fun PageBuilder.addBackendEnvironmentSection(environmentProvider: EnvironmentProvider, onChanged: () -> Unit) {
  addItem(HeaderItem("Backend environment"))
  addItem(SpinnerItem(ha.d_2("Environment", BackendEnvironmentSpinner(environmentProvider, onChanged))))
}
