/*
 * Configures Toothpick bindings for the home main flow. It binds the personal-app flag under the
 * IsPersonalApp name and points each child screen's ParentListener, and the permissions listener,
 * at the single view model Provider. Locations, appointments and barber screens also get a fresh
 * default Inputs instance.
 */
package com.privovik.squire.screens.home.main_flow

import com.privovik.common.toothpick.InjectableBoolean
import com.privovik.features.permissions.Permissions
import com.privovik.squire.screens.home.appointments.HomeAppointments
import com.privovik.squire.screens.home.locations.HomeLocations
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber
import javax.inject.Provider
import toothpick.config.Module

class HomeMainFlowModule(
    viewModelProvider: Provider<HomeMainFlowViewModel>,
    isPersonalApp: Boolean,
) : Module() {
    init {
        // The flag is wrapped in InjectableBoolean and named, so it is injected by that qualifier
        // rather than as a bare Boolean.
        bind(InjectableBoolean::class.java)
            .withName(IsPersonalApp::class.java)
            .toInstance(InjectableBoolean(isPersonalApp))

        // The view model is resolved through the Provider when a listener is injected, not when
        // the module is built. HomeMainFlowViewModel must implement every interface bound to this
        // Provider.
        bind(HomeLocations.ParentListener::class.java).toProviderInstance(viewModelProvider)
        bind(HomeLocations.Inputs::class.java).toInstance(HomeLocations.Inputs())
        bind(HomeAppointments.ParentListener::class.java).toProviderInstance(viewModelProvider)
        bind(HomeAppointments.Inputs::class.java).toInstance(HomeAppointments.Inputs())
        bind(HomeBarber.ParentListener::class.java).toProviderInstance(viewModelProvider)
        bind(HomeBarber.Inputs::class.java).toInstance(HomeBarber.Inputs())

        // The welcome and search screens get only a listener here, with no Inputs binding.
        bind(HomeWelcomeBarber.ParentListener::class.java).toProviderInstance(viewModelProvider)
        bind(SearchForProfessional.ParentListener::class.java).toProviderInstance(viewModelProvider)

        bind(Permissions.PermissionsListener::class.java).toProviderInstance(viewModelProvider)
    }
}
