/*
 * Builds the booking confirm screen's Deps for Toothpick by resolving each constructor argument
 * from a scope. Toothpick calls getTargetScope and then createInstance. The scope it receives is
 * used unchanged, so every collaborator, from repositories and services to the nested Inputs,
 * ParentListener and promo code Inputs and Outputs, must be obtainable from that one scope. The
 * five annotation flags all return false, so Toothpick sees no scope, singleton or releasable
 * annotation on this type.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import com.privovik.alerts.AlertShower
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.android.main.ActivityResultProvider
import com.privovik.squire.data.GooglePayService
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.cart.CartRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmArgs
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/**
 * Implements Toothpick's Factory contract for BookingConfirm.Deps.
 */
class `BookingConfirm$Deps__Factory` : Factory<BookingConfirm.Deps> {
    /**
     * Returns the passed scope unchanged, so no parent or named scope is looked up.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Each getInstance call asks the same scope for one type. Arguments are named, so their order
     * here need not match the Deps constructor.
     */
    override fun createInstance(scope: Scope): BookingConfirm.Deps {
        // Resolved through getTargetScope so that createInstance follows whatever that method
        // returns.
        val targetScope = getTargetScope(scope)
        return BookingConfirm.Deps(
                args = targetScope.getInstance(BookingConfirmArgs::class.java),
                navigator = targetScope.getInstance(Navigator::class.java),
                inputs = targetScope.getInstance(BookingConfirm.Inputs::class.java),
                customerRepository = targetScope.getInstance(
                        CurrentCustomerV3Repository::class.java
                ),
                customersRepository = targetScope.getInstance(
                        CustomersRepository::class.java
                ),
                cartRepository = targetScope.getInstance(
                        CartRepository::class.java
                ),
                appointmentsRepository = targetScope.getInstance(
                        AppointmentsRepository::class.java
                ),
                errorDelegate = targetScope.getInstance(
                        ErrorDelegate::class.java
                ),
                alertShowerInputs = targetScope.getInstance(
                        AlertShower.Inputs::class.java
                ),
                googlePayService = targetScope.getInstance(
                        GooglePayService::class.java
                ),
                activityResultProvider = targetScope.getInstance(
                        ActivityResultProvider::class.java
                ),
                currentScreenInput = targetScope.getInstance(
                        CurrentScreenInput::class.java
                ),
                parentListener = targetScope.getInstance(
                        BookingConfirm.ParentListener::class.java
                ),
                configProvider = targetScope.getInstance(
                        ConfigProvider::class.java
                ),
                promoCodeInputs = targetScope.getInstance(BookingPromoCode.Inputs::class.java),
                promoCodeOutputs = targetScope.getInstance(BookingPromoCode.Outputs::class.java),
        )
    }

    /**
     * This flag and the four below describe Toothpick annotations the type does not carry.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    /**
     * With every flag false, nothing here asks Toothpick to keep the created Deps.
     */
    override fun hasSingletonAnnotation(): Boolean = false
}
