/*
 * Loads the services of a shop, or of one barber in a shop, from the API and keeps a local copy in
 * the DAO. The two fetch methods map API items into Service objects, using the caller's currency
 * for every Money value. They then pass the result through sortServicesByOrder. The two flow
 * methods first emit the cached rows marked as loading, then run the matching fetch. On success
 * they overwrite the cache and emit the fresh list; on failure they emit the error together with
 * the cached rows.
 */
package com.privovik.squire.data.features.services

import com.privovik.common.Money
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.services.api.ServicesV3Api
import com.privovik.squire.data.features.services.storage.ServicesDao
import com.privovik.squire.data.features.services.storage.toEntity
import com.privovik.squire.data.features.services.storage.toService
import java.time.Duration
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class ServicesRepository @Inject constructor(
    private val api: ServicesV3Api,
    private val dao: ServicesDao
) {

    // Sorts by order, then by name, and renumbers each service's order to its position.
    fun sortServicesByOrder(list: ArrayList<Service>) =
        list.sortedWith { first, second ->
            val diff = first.order - second.order
            if (diff == 0) first.name.compareTo(second.name) else diff
        }
            .mapIndexedTo(ArrayList<Service>(list.size)) { index, service ->
                when (service) {
                    is Service.RangeOfServices ->
                        service.copy(order = index)
                    is Service.DefaultService ->
                        service.copy(order = index)
                }
            }

    suspend fun fetchBarberServices(
        barberId: String,
        shopId: String,
        currency: Currency
    ): Try<ArrayList<Service>> {
        // A failed call passes its error through unchanged. A successful one maps every item, so
        // the output list has the same size as the response.
        return when (val response = api.getBarberServices(shopId, barberId)) {
            is Try.Success -> {
                val list = response.value
                Try.Success(list.mapTo(ArrayList<Service>(list.size)) {
                    // Only the first category is kept. A null or empty categories list gives a
                    // null category.
                    val category =
                        it.categories?.firstOrNull()?.run { Service.Category(id, name) }
                    val isPrepaidOnly = it.isPrepaidOnly ?: false
                    // A missing order becomes 0, so such services sort ahead of the numbered ones
                    // and are then ranked by name.
                    val order = it.order ?: 0

                    // The API duration is read as whole minutes. After sorting, the stored order
                    // becomes the service's position, not the API value.
                    Service.DefaultService(
                        id = it.id,
                        name = it.name,
                        description = it.description,
                        order = order,
                        category = category,
                        isPrepaidOnly = isPrepaidOnly,
                        currency = currency,
                        cost = Money(currency, it.cost),
                        duration = Duration.ofMinutes(it.duration.toLong())
                    )
                }.let(::sortServicesByOrder))
            }
            is Try.Failure -> Try.Failure(response.error)
        }
    }

    suspend fun fetchShopServices(
        shopId: String,
        currency: Currency
    ): Try<ArrayList<Service>> {
        return when (val response = api.getShopServices(shopId)) {
            is Try.Success -> {
                val list = response.value
                Try.Success(list.mapTo(ArrayList<Service>(list.size)) {
                    val category =
                        it.categories?.firstOrNull()?.run { Service.Category(id, name) }
                    val isPrepaidOnly = it.isPrepaidOnly ?: false
                    val order = it.order ?: 0
                    // Both range ends share the caller's currency. The range minimum and maximum
                    // are converted with no null handling, unlike assignments.
                    val costRange = Service.RangeOfServices.CostRange(
                        min = Money(currency, it.costRange.min),
                        max = Money(currency, it.costRange.max)
                    )
                    val durationRange = Service.RangeOfServices.DurationRange(
                        min = Duration.ofMinutes(it.durationRange.min),
                        max = Duration.ofMinutes(it.durationRange.max)
                    )
                    // A null assignments list stays null. Within each assignment, a missing
                    // duration or cost stays null, and the API's serviceId becomes the assignment
                    // id.
                    val assignments = it.assignments?.map { assignment ->
                        Service.RangeOfServices.Assignment(
                            duration = assignment.duration?.toLong()?.let(Duration::ofMinutes),
                            cost = assignment.cost?.let { c -> Money(currency, c) },
                            assigneeId = assignment.assigneeId,
                            id = assignment.serviceId
                        )
                    }

                    Service.RangeOfServices(
                        id = it.id,
                        name = it.name,
                        description = it.description,
                        order = order,
                        category = category,
                        isPrepaidOnly = isPrepaidOnly,
                        currency = currency,
                        cost = Money(currency, it.cost),
                        duration = Duration.ofMinutes(it.duration.toLong()),
                        costRange = costRange,
                        durationRange = durationRange,
                        assignments = assignments
                    )
                }.let(::sortServicesByOrder))
            }
            is Try.Failure -> Try.Failure(response.error)
        }
    }

    /**
     * A cold flow that emits exactly twice per collection. The cache is replaced only on success,
     * and before the second emission, so the next collection starts from the fresh rows.
     */
    fun getBarberServices(barberId: String, shopId: String, currency: Currency) = flow {
        val cachedServices = dao
            .loadServices(shopId, barberId).map { it.toService() }
            .sortedBy { it.order }
        emit(Lce(data = cachedServices, loading = true))

        val request = fetchBarberServices(barberId, shopId, currency)
        if (request is Try.Success)
            dao.replaceServices(request.value.map { it.toEntity(shopId, barberId) }, shopId, barberId)

        emit(
            when (request) {
                is Try.Success -> Lce.content(request.value)
                is Try.Failure -> Lce(error = request.error, data = cachedServices)
            }
        )
    }

    fun getShopServices(shopId: String, currency: Currency) = flow {
        val cachedServices = dao
            .loadServices(shopId, "any").map { it.toService() }
            .sortedBy { it.order }
        emit(Lce(data = cachedServices, loading = true))

        val request = fetchShopServices(shopId, currency)
        if (request is Try.Success)
            // The write uses the same "any" key as the read above, so a later collection finds
            // these rows.
            dao.replaceServices(request.value.map { it.toEntity(shopId, "any") }, shopId, "any")

        emit(
            when (request) {
                is Try.Success -> Lce.content(request.value)
                is Try.Failure -> Lce(error = request.error, data = cachedServices)
            }
        )
    }
}
