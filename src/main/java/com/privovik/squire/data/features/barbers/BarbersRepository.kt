package com.privovik.squire.data.features.barbers

import com.privovik.common.parsePhone
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.barbers.api.BarberAccessRequest
import com.privovik.squire.data.features.barbers.api.BarbersV3Api
import com.privovik.squire.data.features.barbers.storage.BarbersQueryDao
import com.privovik.squire.data.features.barbers.storage.BarbersSyncDao
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersCache
import com.privovik.squire.data.features.barbers.storage.toAggregated
import com.privovik.squire.data.features.barbers.storage.toDomain
import com.privovik.squire.data.features.common.InstagramPhoto
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.data.features.shops.Address
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.shops.ShopType
import com.privovik.squire.data.features.shops.toBrand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.time.LocalDateTime
import java.time.ZonedDateTime
import javax.inject.Inject

class BarbersRepository @Inject constructor(
    private val api: BarbersV3Api,
    private val barbersQueryDao: BarbersQueryDao,
    private val barbersSyncDao: BarbersSyncDao,
    private val unlockedBarbersCache: UnlockedBarbersCache
) {
    /**
     * The response is sorted by technicalName before mapping, so the returned list is in
     * technicalName order whatever order the API sends.
     */
    suspend fun getBarbersByShopIdOrderedFromApi(
        shopId: String
    ): Try<List<Barber>> {
        return when (val t = api.getProfessionals(shopId)) {
            is Try.Success -> Try.Success(
                t.data
                    .sortedBy { it.professional.technicalName }
                    .map { barberLinkDTO ->
                        val barberDTO = barberLinkDTO.professional
                        val shop = barberDTO.shop
                        // A blank token is stored as null, so downstream code sees one "no token"
                        // state instead of both null and "".
                        val accessToken = barberDTO.accessToken?.takeIf { it.isNotBlank() }
                        // next availability is shown in the shop's own time zone
                        fun ZonedDateTime.toShopLocalDateTime(): LocalDateTime =
                            this.withZoneSameInstant(shop.timezone).toLocalDateTime()
                        // Missing booleans default to false, except requiresTrigger3ds, which
                        // defaults to true when the API omits it.
                        Barber(
                            id = barberDTO.id,
                            technicalName = barberDTO.technicalName,
                            name = Name(
                                first = barberDTO.firstName,
                                last = barberDTO.lastName
                            ),
                            photo = barberDTO.media.firstOrNull()?.toApi(),
                            instagramPhotos = barberLinkDTO.instagramMedia.map {
                                InstagramPhoto(
                                    image = Photo(
                                        blackUrl = it.url,
                                        whiteUrl = it.thumbnailUrl
                                    ),
                                    externalPermalink = it.externalPermalink
                                )
                            },
                            accessToken = accessToken,
                            nextAvailable = barberLinkDTO.nextAvailable
                                ?.toShopLocalDateTime(),
                            isHiring = barberDTO.hiring == true,
                            isOnPoll = barberDTO.onPowerpoll ?: false,
                            advanceCancelMinutes = barberDTO.advanceCancelMinutes ?: run {
                                // A missing advanceCancelMinutes does not fail the mapping. It is
                                // logged with the barber and shop ids so the gap can be traced.
                                Timber.w(
                                    "advanceCancelMinutes is null for barber " +
                                            "${barberDTO.id} and shop ${shop.id}"
                                )
                                // A value of 0 means no advance-cancel window for this barber.
                                0L
                            },
                            noPreferenceLabel = barberDTO.noPreferenceLabel,
                            alwaysAvailable = barberDTO.alwaysAvailable == true,
                            payInAdvanceToBook = barberDTO.payInAdvance == true,
                            requiresTrigger3ds = barberDTO.requiresTrigger3ds ?: true,
                            isFastBookEnabled = barberDTO.fastbookEnabled ?: false
                        )
                    }
            )

            is Try.Failure -> Try.Failure(t.exception)
        }
    }

    suspend fun getBarbersByShopIdOrderedFromCache(
        shopId: String,
    ): List<Barber>? {
        // An empty cached list becomes null. Callers cannot tell "nothing cached" from a read
        // error, since both return null.
        return try {
            barbersQueryDao.getBarbersByShopId(shopId).map { barberAggregated ->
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
            // DB exceptions are caught and logged, so a failed cache write never fails the
            // caller's refresh.
            return barbersSyncDao.replaceBarbers(
                shopId = shopId,
                barbers = barbers.map { it.toAggregated(shopId) }
            )
        } catch (e: Exception) {
            Timber.e(e, "something is wrong with DB")
        }
    }

    /**
     * Any cache failure falls back to the API, including a read exception as well as a missing
     * row. A cached barber is returned without checking it against the API.
     */
    suspend fun fetchBarberByIdFast(barberId: String): Try<Barber> {
        // the local cache is tried first, the API only when the barber is not cached
        return when (val cached = getBarberByIdFromCache(barberId)) {
            is Try.Success -> Try.Success(cached.data)
            is Try.Failure -> getBarberByIdFromApi(barberId)
        }
    }

    suspend fun getBarberByIdFromApi(
        barberId: String
    ): Try<Barber> {
        return when (val t = api.getBarber(barberId)) {
            is Try.Success -> Try.Success(t.data.toBarber())
            is Try.Failure -> Try.Failure(t.exception)
        }
    }

    suspend fun getBarberByIdFromCache(id: String): Try<Barber> {
        return try {
            // A missing row becomes a Failure rather than null, so callers handle "not cached" and
            // "read error" through the same Try branch.
            barbersQueryDao.getBarberById(id)?.toDomain().let { barber ->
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
        // Only a successful result is written to the cache, keyed by the shopId argument. A
        // failure leaves the cache untouched.
        return api.getProfessional(shopId, barberId).let { tShopAndBarber ->
            when (tShopAndBarber) {
                is Try.Success -> Try.Success(
                    tShopAndBarber.data.let { data ->
                        val shopDto = data.professional.shop
                        val barberDto = data.professional
                        val shop = Shop(
                            id = shopDto.id,
                            slug = shopDto.slug,
                            name = shopDto.name,
                            phone = shopDto.phone?.let(::parsePhone),
                            shopZone = shopDto.timezone,
                            address = Address(
                                street = null,
                                number = null,
                                city = "",
                                country = "",
                                postCode = "",
                            ),
                            location = shopDto.coordinates.latLon?.let {
                                // Element 0 goes to LatLon's first argument and element 1 to its
                                // second. A list with fewer than two elements throws
                                // IndexOutOfBoundsException here.
                                LatLon(it[0].toDouble(), it[1].toDouble())
                            },
                            rating = shopDto.rating,
                            medias = shopDto.media.map {
                                it.toApi()
                            },
                            currency = shopDto.currency,
                            automaticOnboarding = shopDto.automaticOnboarding == true,
                            sendSmsDisabled = shopDto.sendSmsDisabled == true,
                            isHiring = shopDto.isHiring,
                            onPouPoll = shopDto.onPouPoll,
                            isFastBookEnabled = shopDto.isFastBookEnabled,
                            availableHasNoPreferenceBarber =
                            shopDto.availableHasNoPreferenceBarber,
                            waitingList = shopDto.waitingList?.map {
                                Shop.WaitingList(
                                    start = it.start,
                                    team = it.team
                                )
                            } ?: emptyList(),
                            version = shopDto.version,
                            brand = when (val brandStr = shopDto.brand) {
                                null -> null
                                else -> toBrand(brandStr)
                            },
                            brandCode = shopDto.appName
                                ?: shopDto.brand?.brandCode,
                            canPayInapp = shopDto.canPayInapp,
                            isPhoneConfirmationEmpty = shopDto.isPhoneConfirmationEmpty,
                            brandShopId = shopDto.brandShopInfo?.id,
                            staticMapUrl = shopDto.staticMap?.url,
                            slotInterval = shopDto.slotInterval,
                            minimumNotice = shopDto.minimumNotice,
                            isPremium = shopDto.isPremium ?: false,
                            shopSettings = shopDto.settingsDto?.let {
                                // Absent settings become a default Shop.Settings(), so
                                // shopSettings is never null.
                                Shop.Settings(
                                    id = it.id
                                )
                            } ?: Shop.Settings(),
                            shopMode = when (shopDto.type) {
                                0 -> ShopType.Rental
                                1 -> ShopType.Commission
                                else -> ShopType.Unknown
                            }
                        )
                        BarberWithShop(
                            barber = barberDto.toBarber().let {
                                // The barber from toBarber() is rebuilt to take instagramPhotos
                                // and nextAvailable from the outer response. nextAvailable is
                                // moved into the shop's zone, as in the shop-list mapping. All
                                // other fields are copied unchanged.
                                Barber(
                                    id = it.id,
                                    technicalName = it.technicalName,
                                    name = it.name,
                                    photo = it.photo,
                                    instagramPhotos = data.instagramMedia.map { dto ->
                                        InstagramPhoto(
                                            image = Photo(
                                                blackUrl = dto.url,
                                                whiteUrl = dto.thumbnailUrl
                                            ),
                                            externalPermalink = dto.externalPermalink
                                        )
                                    },
                                    accessToken = it.accessToken,
                                    nextAvailable = data.nextAvailable?.withZoneSameInstant(
                                        shop.shopZone
                                    )?.toLocalDateTime(),
                                    isHiring = it.isHiring,
                                    isOnPoll = it.isOnPoll,
                                    advanceCancelMinutes = it.advanceCancelMinutes,
                                    noPreferenceLabel = it.noPreferenceLabel,
                                    alwaysAvailable = it.alwaysAvailable,
                                    payInAdvanceToBook = it.payInAdvanceToBook,
                                    requiresTrigger3ds = it.requiresTrigger3ds,
                                    isFastBookEnabled = it.isFastBookEnabled
                                )
                            },
                            shop = shop
                        )
                    }
                )

                is Try.Failure -> {
                    Try.Failure(tShopAndBarber.exception)
                }
            }
        }.also { t ->
            when (t) {
                is Try.Success -> barbersSyncDao.upsertBarber(
                    barberSyncEntity = t.data.barber.toAggregated(
                        shopId
                    )
                )

                is Try.Failure -> {
                //do nothing
                }
            }
        }
    }

    suspend fun getBarbersByQuery(query: String): Try<List<BarberFromSearch>> {
        return api.searchBarbers(query).let { data ->
            when (data) {
                is Try.Success -> {
                    // The result is flattened to one entry per barber-shop pair. A barber linked
                    // to two shops appears twice, and a barber with no shops does not appear.
                    // Initials use the first character of each space-separated part, uppercased.
                    // For example, "ana de luz" becomes "ADL", and empty parts from repeated
                    // spaces are skipped.
                    Try.Success(
                        data.data.fold(listOf<BarberFromSearch>()) { acc, barberByQueryDTO ->
                            acc + barberByQueryDTO.shops.map { shopDTO ->
                                BarberFromSearch(
                                    professionalId = barberByQueryDTO.id,
                                    professionalName = barberByQueryDTO.name,
                                    professionalInitials = barberByQueryDTO.name.split(" ").mapNotNull { it.firstOrNull() }.joinToString("").uppercase(),
                                    professionalPicture = barberByQueryDTO.pictureUrl?.let {
                                        // When no white variant is sent, the black URL is used for
                                        // both.
                                        Photo(
                                            blackUrl = it,
                                            whiteUrl = barberByQueryDTO.pictureUrlWhite ?: it
                                        )
                                    },
                                    shopId = shopDTO.id,
                                    shopName = shopDTO.name,
                                    shopLocation = when {
                                        // Blank city or country counts as absent. City "Lyon" with
                                        // a blank country gives "Lyon". With both blank, the shop
                                        // name is used, so shopLocation is never null here.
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
                    Try.Failure(data.exception)
                }
            }
        }
    }

    /**
     * This flow always emits twice. First it emits the cached list (null if none) with loading =
     * true. Then it emits either the API list or the error together with the same cached list,
     * with loading = false.
     */
    fun getBarbersByShopIdOrdered(shopId: String): Flow<Lce<List<Barber>>> {
        return flow {
            val cached = getBarbersByShopIdOrderedFromCache(shopId = shopId)
            emit(Lce(error = null, content = cached, loading = true))
            // On success the cache is replaced before the second emit. A cache write failure is
            // only logged and does not change what is emitted.
            getBarbersByShopIdOrderedFromApi(shopId = shopId).also {
                when (it) {
                    is Try.Success -> updateBarbersByShopIdOrderedInCache(
                        shopId,
                        it.data
                    )

                    is Try.Failure -> {
                    }
                }
            }.let {
                when (it) {
                    is Try.Success -> emit(Lce(error = null, content = it.data, loading = false))
                    is Try.Failure -> emit(
                        Lce(error = it.exception, loading = false, content = cached)
                    )
                }
            }
        }
    }

    /**
     * The API result is returned unchanged. A failure is only logged here, and the caller still
     * receives it.
     */
    suspend fun getPersonalAppAssets(id: String) =
        api.getBarberExtension(id).also { data ->
            when (data) {
                is Try.Success -> {
                }

                is Try.Failure -> Timber.e(data.exception, "Failed to get personal app assets")
            }
        }

    suspend fun validateBarberAccessCode(
        shopId: String,
        code: String
    ): Try<BarberAccess> {
        return api.validateBarberAccess(
            barberShopId = shopId,
            code = BarberAccessRequest(code)
        ).let {
            when(it){
                is Try.Success -> Try.Success(
                    BarberAccess(
                        barber = BarberAccess.Passcode(it.data.barber.barberId, it.data.barber.shopId, it.data.barber.isValid)
                    )
                )
                is Try.Failure -> Try.Failure(it.exception)
            }
        }.also {
            // Only a successful response whose passcode isValid unlocks the shop. The key is the
            // shopId argument, not the shopId returned in the response. An invalid code still
            // returns Success but leaves the cache unchanged.
            when(it){
                is Try.Success -> if(it.data.barber.isValid){
                    unlockedBarbersCache.unlock(shopId)
                }
                else -> {}
            }
        }
    }
}
