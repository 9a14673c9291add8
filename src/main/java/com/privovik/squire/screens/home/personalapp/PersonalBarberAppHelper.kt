/*
 * Loads the data for a barber's personal app and turns on a per-shop launcher alias of
 * MainActivity. The loader starts three repository calls at once, checks the asset flags before
 * using the other two results, and folds everything into one Try. The alias functions share
 * aliasNamePrefix to build the alias class name from a shop id.
 */
package com.privovik.squire.screens.home.personalapp

import timber.log.Timber
import android.content.ComponentName
import android.content.pm.PackageManager
import com.privovik.common.trymonad.Try
import com.privovik.squire.android.main.MainActivity
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig
import com.privovik.squire.screens.home.personalapp.data.PersonalAppDeniedException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object PersonalBarberAppHelper {
    /**
     * Evaluates to "MainActivityAlias"; showAliasIcon appends the shop id to it.
     */
    internal val aliasNamePrefix =
        MainActivity::class.simpleName.plus(
            "Alias",
        )

    suspend fun loadPersonalAppConfig(
        barbersRepository: BarbersRepository,
        shopsRepository: ShopsRepository,
        barberId: String,
        shopId: String,
    ): Try<PersonalAppConfig.FullPersonalAppConfig> =
        coroutineScope {
            // All three calls start before any is awaited. An early return still lets
            // coroutineScope wait for the unawaited calls to finish rather than cancelling them.
            val appAssetsDeferred =
                async {
                    barbersRepository.getPersonalAppAssets(barberId = barberId)
                }
            val barberWithShopDeferred =
                async {
                    barbersRepository.getBarberByShopAndBarberId(
                        shopId = shopId,
                        barberId = barberId,
                    )
                }
            val shopWithInfoDeferred =
                async {
                    shopsRepository.getShop(
                        shopId = shopId,
                    )
                }

            // Results are checked in the order assets, barber, shop, so the first failure in that
            // order is the one returned, even if later calls also fail.
            val appAssets =
                when (val it = appAssetsDeferred.await()) {
                    is Try.Success -> it.value
                    is Try.Failure -> return@coroutineScope Try.Failure(it.error)
                }
            // The personal app is denied unless both asset flags have the expected values
            if (!(appAssets.canEditOtherBarbers == false && appAssets.manageLocations == true)) {
                // Both flags are nullable, so a null in either one also leads to denial.
                return@coroutineScope Try.Failure(PersonalAppDeniedException(barberId))
            }
            val barberWithShop =
                when (val it = barberWithShopDeferred.await()) {
                    is Try.Success -> it.value
                    is Try.Failure -> return@coroutineScope Try.Failure(it.error)
                }
            val shopWithInfo =
                when (val it = shopWithInfoDeferred.await()) {
                    is Try.Success -> it.value
                    is Try.Failure -> return@coroutineScope Try.Failure(it.error)
                }

            // Null entries are dropped from the portfolio list, but a null list stays null.
            Try.Success(
                PersonalAppConfig.FullPersonalAppConfig(
                    barberWithShop.barber,
                    shopWithInfo,
                    appAssets.barberSinceYear,
                    appAssets.backgroundVideoUrl,
                    appAssets.portfolioImageUrls?.filterNotNull(),
                ),
            )
        }

    /**
     * For shopId "42" this enables com.privovik.squire.android.main.MainActivityAlias42 in package
     * com.privovik.squirecutzconnect; this function only ever enables.
     */
    fun showAliasIcon(packageManager: PackageManager, shopId: String): Boolean =
        setAliasVisibility(
            packageManager = packageManager,
            component =
                ComponentName(
                    "com.privovik.squirecutzconnect",
                    "${MainActivity::class.java.name.substringBeforeLast('.')}.$aliasNamePrefix$shopId",
                ),
            aliasVisible = true,
        )

    /**
     * DONT_KILL_APP applies the change without stopping the running app. True means only that the
     * call did not throw; an IllegalArgumentException yields false, and other exceptions
     * propagate.
     */
    internal fun setAliasVisibility(packageManager: PackageManager, component: ComponentName, aliasVisible: Boolean): Boolean =
        try {
            packageManager.setComponentEnabledSetting(
                component,
                if (aliasVisible) {
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                } else {
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                },
                PackageManager.DONT_KILL_APP,
            )
            true
        } catch (iae: IllegalArgumentException) {
            Timber.e(iae, "Failed to change alias icon visibility for ${component.className}")
            false
        }
}
