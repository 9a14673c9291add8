/*
 * Binds the fragment's args into its Toothpick scope for injection; args must already be set when
 * this is constructed.
 */
package com.privovik.squire.screens.home.personalapp.search.details

import com.privovik.squire.screens.home.personalapp.search.details.data.SearchProfessionalDetailsArgs
import toothpick.config.Module

class SearchProfessionalDetailsModule(fragment: SearchProfessionalDetailsFragment) : Module() {
    init {
        bind(SearchProfessionalDetailsArgs::class.java).toInstance(fragment.args)
    }
}
