/*
 * Reads and writes barber data by combining a remote API, two local DAOs (one for queries, one for
 * writes) and an in-memory set of unlocked barber ids. Shop lists follow a cache-then-network
 * path: the flow first emits whatever is stored with loading set, then fetches from the API,
 * replaces the stored list on success and emits the final state. Single-barber lookups try the
 * cache before the API, and the shop-scoped lookup writes its result back to storage. Search
 * results are flattened into one entry per barber and shop pair. A passcode check that comes back
 * valid adds the barber's id to the unlocked set.
 */
package com.privovik.squire.data.features.barbers

import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.barbers.api.BarberAccessRequest
import com.privovik.squire.data.features.barbers.api.BarberAssets
import com.privovik.squire.data.features.barbers.api.BarbersV3Api
import com.privovik.squire.data.features.barbers.api.ProfessionalResponse
import com.privovik.squire.data.features.barbers.storage.BarbersQueryDao
import com.privovik.squire.data.features.barbers.storage.BarbersSyncDao
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersCache
import com.privovik.squire.data.features.barbers.storage.toAggregated
import com.privovik.squire.data.features.barbers.storage.toDomain
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.data.features.shops.toShop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import javax.inject.Inject

/**
 * Reads go through barbersQueryDao and writes through barbersSyncDao, so both must refer to the
 * same storage for the cache-first paths to see fresh data.
 */
class BarbersRepository @Inject constructor(
    private val api: BarbersV3Api,
    private val barbersQueryDao: BarbersQueryDao,
    private val barbersSyncDao: BarbersSyncDao,
    private val unlockedBarbersCache: UnlockedBarbersCache
) {
    /**
     * The API's order is kept (by order ascending, then newest first).
     */
    suspend fun getBarbersByShopIdOrderedFromApi(
        shopId: String
    ): Try<List<Barber>> {
        // Only the success value is mapped, and a failure's error is passed on unchanged.
        return when (val t = api.getProfessionals(shopId)) {
            is Try.Success -> Try.Success(t.value.map { it.toBarberWithShopInfo() })
            is Try.Failure -> Try.Failure(t.error)
        }
    }

    suspend fun getBarbersByShopIdOrderedFromCache(
        shopId: String,
    ): List<Barber>? {
        return try {
            // An empty result becomes null through takeIf, so callers cannot tell an empty cache
            // from a database error. Both mean "nothing cached".
            barbersQueryDao.findByShopId(shopId).map { barberAggregated ->
                barberAggregated.toDomain()
            }.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            Timber.e(e, "something is wrong with DB")
            null
        }
    }

    suspend fun updateBarbersByShopIdOrderedInCache(
        shopId: String, barbers: List<Barber>
    ) {
        try {
            // All stored barbers of the shop are replaced with this list. Exceptions are logged
            // and swallowed, so a failed write never interrupts the network path that calls this.
            return barbersSyncDao.replaceShopBarbersAggregated(
                shopId = shopId,
                barbers = ArrayList(barbers.map { it.toAggregated(shopId) })
            )
        } catch (e: Exception) {
            Timber.e(e, "something is wrong with DB")
        }
    }

    suspend fun fetchBarberByIdFast(barberId: String): Try<Barber> {
        // the local cache is tried first, the API only when the barber is not cached
        return when (val cached = getBarberByIdFromCache(barberId)) {
            is Try.Success -> Try.Success(cached.value)
            is Try.Failure -> getBarberByIdFromApi(barberId)
        }
    }

    suspend fun getBarberByIdFromApi(
        barberId: String
    ): Try<Barber> {
        return when (val t = api.getBarber(barberId)) {
            is Try.Success -> Try.Success(t.value.toBarber())
            is Try.Failure -> Try.Failure(t.error)
        }
    }

    suspend fun getBarberByIdFromCache(id: String): Try<Barber> {
        return try {
            // A plain let rather than ?.let lets a missing row reach the null branch and become a
            // Failure. DAO exceptions also end as Failure, so fetchBarberByIdFast falls back to
            // the API in either case.
            barbersQueryDao.findById(id)?.toDomain().let { barber ->
                if (barber != null) {
                    Try.Success(barber)
                } else {
                    Try.Failure(IllegalStateException("No barber in cache"))
                }
            }
        } catch (e: Exception) {
            Try.Failure(e)
        }
    }

    suspend fun getBarberByShopAndBarberId(
        shopId: String,
        barberId: String
    ): Try<BarberWithShop> {
        // One API call returns both the professional and its shop, and each is mapped separately
        // from the same response.
        return when (val t = api.getProfessional(shopId, barberId)) {
            is Try.Success -> {
                val barber = t.value.toBarberWithShopInfo()
                // The fetched barber is stored under this shopId before returning. This insert is
                // not inside a try, so its exceptions reach the caller.
                barbersSyncDao.insertBarberAggregated(barber.toAggregated(shopId))
                Try.Success(BarberWithShop(barber = barber, shop = t.value.barberResponse.shopResponse.toShop()))
            }
            is Try.Failure -> Try.Failure(t.error)
        }
    }

    suspend fun getBarbersByQuery(query: String): Try<List<BarberFromSearch>> {
        return api.searchBarbers(query).let { data ->
            when (data) {
                is Try.Success -> {
                    // The fold builds one entry for each shop of each barber, so a barber listed
                    // in two shops yields two entries and a barber with no shops yields none.
                    // Initials take the first character of each space-separated word, so "anna
                    // lee" gives "AL", and empty words from repeated spaces are skipped by
                    // mapNotNull. The picture URL serves as both the full image and the thumbnail.
                    Try.Success(
                        data.value.fold(listOf<BarberFromSearch>()) { acc, barberByQueryDTO ->
                            acc + barberByQueryDTO.shops.map { shopDTO ->
                                BarberFromSearch(
                                    professionalId = barberByQueryDTO.id,
                                    professionalName = barberByQueryDTO.name,
                                    professionalInitials = barberByQueryDTO.name.split(" ").mapNotNull { it.firstOrNull() }.joinToString("").uppercase(),
                                    professionalPicture = barberByQueryDTO.pictureUrl?.let { Photo(url = it, thumbnailUrl = it) },
                                    shopId = shopDTO.id,
                                    shopName = shopDTO.name,
                                    shopLocation = when {
                                        // A blank city or country counts as absent. For example,
                                        // "Oslo" and "Norway" give "Oslo, Norway", only "Norway"
                                        // gives "Norway", and neither falls through to null, which
                                        // takeIf and the elvis replace with the shop name.
                                        shopDTO.city?.isNotBlank() == true && shopDTO.country?.isNotBlank() == true -> "${shopDTO.city}, ${shopDTO.country}"
                                        shopDTO.city?.isNotBlank() == true -> "${shopDTO.city}"
                                        shopDTO.country?.isNotBlank() == true -> "${shopDTO.country}"
                                        else -> null
                                    }.takeIf { !it.isNullOrBlank() } ?: shopDTO.name
                                )
                            }
                        }
                    )
                }

                is Try.Failure -> {
                    Try.Failure(data.error)
                }
            }
        }
    }

    fun getBarbersByShopIdOrdered(shopId: String): Flow<Lce<List<Barber>>> {
        return flow {
            // The flow is cold, so each collector repeats the cache read and the API call. The
            // first emission can carry null data.
            val cached = getBarbersByShopIdOrderedFromCache(shopId = shopId)
            emit(Lce(error = null, data = cached, loading = true))
            // A successful API list is written to the cache before it is emitted, so the next
            // cache read already returns it.
            getBarbersByShopIdOrderedFromApi(shopId = shopId).also {
                when (it) {
                    is Try.Success -> updateBarbersByShopIdOrderedInCache(
                        shopId,
                        it.value
                    )

                    is Try.Failure -> {
                    }
                }
            }.let {
                // On failure, the cached list from the first emission is re-emitted with the
                // error, so the UI keeps showing the stored data.
                when (it) {
                    is Try.Success -> emit(Lce(error = null, data = it.value, loading = false))
                    is Try.Failure -> emit(
                        Lce(error = it.error, loading = false, data = cached)
                    )
                }
            }
        }
    }

    /**
     * The API result is returned unchanged, and a failure is only logged in addition.
     */
    suspend fun getPersonalAppAssets(barberId: String): Try<BarberAssets> =
        api.getBarberExtension(barberId).also { data ->
            when (data) {
                is Try.Success -> {
                }

                is Try.Failure -> Timber.e(data.error, "Failed to get personal app assets")
            }
        }

    /** Ids of the barbers whose passcode was accepted in this run. */
    fun getUnlockedBarberIds(): Set<String> = unlockedBarbersCache.getBarberIds().toSet()

    suspend fun validateBarberAccessCode(
        barberId: String,
        code: String
    ): Try<BarberAccess> {
        // The request body wraps the raw code. The response's barber id, shop id and isValid flag
        // are copied into the domain Passcode.
        return api.validateBarberAccess(
            barberId = barberId,
            passcode = BarberAccessRequest(code)
        ).let {
            when(it){
                is Try.Success -> Try.Success(
                    BarberAccess(
                        barber = BarberAccess.Passcode(it.value.barber.barberId, it.value.barber.shopId, it.value.barber.isValid)
                    )
                )
                is Try.Failure -> Try.Failure(it.error)
            }
        }.also {
            // Only a successful response whose passcode isValid unlocks the barber. An invalid
            // code still returns Success but leaves the cache unchanged.
            when(it){
                is Try.Success -> if(it.value.barber.isValid){
                    unlockedBarbersCache.addBarberId(barberId)
                }
                else -> {}
            }
        }
    }

    /**
     * The barber with its Instagram photos and next free time (in the shop's zone).
     */
    private fun ProfessionalResponse.toBarberWithShopInfo(): Barber {
        // The next free time is shifted to the same instant in the shop's zone and then loses its
        // zone. For example, 10:00 UTC for a shop at UTC+2 becomes a local 12:00.
        val shopZone = barberResponse.shopResponse.zoneId
        return barberResponse.toBarber().copy(
            instagramPhotos = instagramImages.map { it.toInstagramPhoto() },
            nextAvailableTime = nextAvailableTime?.withZoneSameInstant(shopZone)?.toLocalDateTime(),
        )
    }
}
