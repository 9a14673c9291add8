/*
 * Binds the search screen's view model as the details screen's ParentListener, so a details screen
 * injected in this scope reports its outputs back to the list.
 */
package com.privovik.squire.screens.home.personalapp.search.list

import javax.inject.Provider
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetails
import toothpick.config.Module

class SearchForProfessionalModule(fragment: SearchForProfessionalFragment): Module() {

    init {
        // The Provider reads fragment.viewModel each time the binding is resolved, not when the
        // module is built.
        bind(SearchProfessionalDetails.ParentListener::class.java)
                .toProviderInstance(Provider { fragment.viewModel })
    }

}
