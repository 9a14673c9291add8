package com.privovik.squire.screens.home.personalapp.search.list

import com.privovik.squire.android.main.InstanceProvider
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetails
import toothpick.config.Module

class SearchForProfessionalModule(fragment: SearchForProfessionalFragment): Module() {

    init {
        // Any ParentListener request in this scope is served by a provider built from the fragment
        // given to this module.
        bind(SearchProfessionalDetails.ParentListener::class.java)
                .toProviderInstance(InstanceProvider(fragment, 6))
    }

}
