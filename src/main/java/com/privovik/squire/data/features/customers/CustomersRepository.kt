/*
 * Customer account calls against CustomersV3Api, with local state kept in step with the backend.
 * Every Customer returned here comes through toStoredCustomer, which on success converts the
 * response and saves it in CurrentCustomerV3Repository; a Failure passes through and leaves the
 * stored customer alone. Payment cards are mirrored in PaymentCardsDao: a full read reconciles the
 * table, an add upserts and a delete removes, each only after the backend succeeded. Notifications
 * and notification settings go straight to the API with no local copy.
 */
package com.privovik.squire.data.features.customers

import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.data.payment.cards.toPaymentCard
import com.privovik.common.toE164
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.data.features.customers.api.NewPaymentCardRequest
import com.privovik.squire.data.features.customers.api.NotificationResponse
import com.privovik.squire.data.features.customers.api.PaymentCardUpdateRequest
import com.privovik.squire.data.features.customers.api.UpdateCustomerRequest
import com.privovik.squire.data.features.customers.api.UpdateCustomerRequiredInformationRequest
import com.privovik.squire.data.features.customers.api.toMigrationCustomer
import com.privovik.squire.data.features.customers.storage.PaymentCardsDao
import com.privovik.squire.data.features.customers.storage.toPaymentCardEntity
import com.privovik.squire.data.features.users.NotificationSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import javax.inject.Inject

/**
 * The signed-in customer's account on the backend. A customer read or changed here is also stored
 * as the current customer.
 */
class CustomersRepository @Inject constructor(
    private val api: CustomersV3Api,
    private val paymentCardsDao: PaymentCardsDao,
    private val currentCustomerRepository: CurrentCustomerV3Repository,
) {
    /**
     * Reads the customer again: with token the one it names, else the stored customer.
     */
    suspend fun refresh(token: String?): Try<Customer> {
        // With a token the customer is looked up by that token, passed as "JWT <token>". Without
        // one it is looked up by the stored customer's id.
        val result = if (token != null) {
            api.getCurrentCustomer("JWT $token", CUSTOMER_INCLUDE)
        } else {
            val customerId = currentCustomerRepository.getCustomer()?.id
            // When nothing is stored, or the id is blank, this fails before any request is made.
            if (customerId.isNullOrBlank()) return Try.Failure(IllegalStateException("No customer to refresh"))
            api.getCustomer(customerId, CUSTOMER_INCLUDE)
        }
        // Both branches end here, so a successful read from either path replaces the stored
        // customer.
        return result.toStoredCustomer()
    }

    suspend fun updateName(customerId: String, name: Name): Try<Customer> =
        api.updateCustomerInformation(customerId, UpdateCustomerRequest(firstName = name.firstName, lastName = name.lastName), CUSTOMER_INCLUDE)
            .toStoredCustomer()

    /**
     * The details a booking needs; the phone is sent in E.164.
     */
    suspend fun updateCustomer(customerId: String, name: Name, email: String, phone: String): Try<Customer> =
        api.updateCustomerRequiredInformation(
            customerId,
            UpdateCustomerRequiredInformationRequest(name.firstName, name.lastName, email, com.privovik.common.parsePhone(phone)?.toE164() ?: phone),
            CUSTOMER_INCLUDE
        ).toStoredCustomer()

    /** Sends a code to the new phone; verifyPhone completes the change. */
    suspend fun updatePhone(customerId: String, phone: String): Try<Customer> =
        api.changePhone(customerId, com.privovik.squire.data.features.customers.api.ChangePhoneWithVerificationRequest(phone)).toStoredCustomer()

    suspend fun verifyPhone(phone: String, code: String): Try<Customer> =
        api.verifyPhoneChange(com.privovik.squire.data.features.customers.api.VerifyPhoneChangeRequest(phone, code)).toStoredCustomer()

    /**
     * avatar is the path of the image file to upload.
     */
    suspend fun uploadAvatar(customer: Customer, avatar: String): Try<Customer> {
        val file = File(avatar)
        // The form part is named "image" and is labelled image/jpeg for any file. The file's own
        // name is sent as the file name.
        val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        // The upload's reply is not used. After a success the customer is read again with photos,
        // so the stored copy reflects the upload. A failed upload is returned as is, and nothing
        // is stored.
        return when (val upload = api.uploadPhoto(customer.id, part)) {
            is Try.Success -> api.getCustomer(customer.id, CUSTOMER_INCLUDE).toStoredCustomer()
            is Try.Failure -> upload
        }
    }

    suspend fun updateNotificationSettings(customerId: String, settings: NotificationSettings): Try<Unit> =
        api.updateNotificationSettings(customerId, settings.toRequest())

    /**
     * The backend is already asked for review notices on appointments; the resourceType filter
     * drops anything else it returns. Each notice's id then becomes reviewId and its resourceId
     * becomes appointmentId.
     */
    suspend fun getAppointmentReviewsNotifications(customerId: String): Try<List<Notification.AppointmentReviews>> =
        when (val result = api.getCustomerNotifications(customerId, REVIEW_NOTIFICATION, APPOINTMENT_RESOURCE)) {
            is Try.Success -> Try.Success(
                result.value
                    .filter { it.resourceType == NotificationResponse.ResourceType.APPOINTMENT }
                    .map { Notification.AppointmentReviews(reviewId = it.id, appointmentId = it.resourceId) }
            )
            is Try.Failure -> result
        }

    suspend fun dismissNotification(notificationId: String): Try<Unit> = api.dismissNotification(notificationId)

    /**
     * The customer's cards; a successful read replaces the stored ones.
     */
    suspend fun getPaymentCards(customerId: String): Try<List<PaymentCard>> =
        when (val result = api.getPaymentCards(customerId)) {
            is Try.Success -> {
                val cards = result.value.map { it.toPaymentCard() }
                val ids = cards.map { it.id }.toSet()
                // Reconciles this customer's rows: stored cards whose ids are missing from the
                // reply are deleted, then every returned card is upserted. Example: stored a and
                // b, backend returns b and c, so a is deleted, b is rewritten and c is added. An
                // empty reply deletes all of them.
                paymentCardsDao.getByCustomerId(customerId).filter { it.id !in ids }.forEach { paymentCardsDao.deleteById(it.id) }
                paymentCardsDao.upsertAll(cards.map { it.toPaymentCardEntity(customerId) })
                Try.Success(cards)
            }
            is Try.Failure -> result
        }

    /**
     * The stored cards first (when there are any), then the backend's.
     */
    fun getPaymentCustomer(customerId: String): Flow<Try<List<PaymentCard>>> = flow {
        // A collector first sees the cached cards, if there are any, then the backend result,
        // which also rewrites the table through getPaymentCards. With nothing cached only the
        // second value comes, and a failed request emits its Failure after the cached Success.
        val stored = paymentCardsDao.getByCustomerId(customerId).map { it.toPaymentCard() }
        if (stored.isNotEmpty()) emit(Try.Success(stored))
        emit(getPaymentCards(customerId))
    }

    /**
     * token: the card as tokenized by the pay facilitator.
     */
    suspend fun addPaymentCard(customerId: String, token: String, isDefault: Boolean): Try<PaymentCard> =
        when (val result = api.addPaymentCard(customerId, NewPaymentCardRequest(token, isDefault))) {
            is Try.Success -> {
                val card = result.value.toPaymentCard()
                // Only the new card is upserted. The flags of the other stored cards stay as they
                // were until the next getPaymentCards.
                paymentCardsDao.upsertAll(listOf(card.toPaymentCardEntity(customerId)))
                Try.Success(card)
            }
            is Try.Failure -> result
        }

    /**
     * Storage is not touched here, so the stored isDefault flags change only on the next
     * getPaymentCards.
     */
    suspend fun setDefaultPaymentCard(customerId: String, card: PaymentCard): Try<PaymentCard> =
        when (val result = api.updatePaymentCard(customerId, card.id, PaymentCardUpdateRequest(isDefault = true))) {
            is Try.Success -> Try.Success(result.value.toPaymentCard())
            is Try.Failure -> result
        }

    suspend fun deletePaymentCard(customerId: String, card: PaymentCard): Try<Unit> {
        val result = api.deletePaymentCard(customerId, card.id)
        // The stored card is removed only once the backend has confirmed the delete.
        if (result is Try.Success) paymentCardsDao.deleteById(card.id)
        return result
    }

    private fun Try<com.privovik.squire.data.features.customers.api.CustomerResponse>.toStoredCustomer(): Try<Customer> = when (this) {
        is Try.Success -> {
            // The response becomes a Customer, and that Customer is turned into the migration form
            // so CurrentCustomerV3Repository can save it.
            val customer = value.toCustomer()
            currentCustomerRepository.saveCustomer(toMigrationCustomer(customer))
            Try.Success(customer)
        }
        is Try.Failure -> this
    }

    private fun com.privovik.squire.data.features.customers.storage.PaymentCardEntity.toPaymentCard() =
        PaymentCard(id = id, last4 = last4, expirationMonth = expirationMonth, expirationYear = expirationYear, brand = brand, isDefault = isDefault)

    private companion object {
        // Sent with every customer read or update so that the response includes photos.
        const val CUSTOMER_INCLUDE = "photos"
        // Query values that limit getCustomerNotifications to review notices about appointments.
        const val REVIEW_NOTIFICATION = "review"
        const val APPOINTMENT_RESOURCE = "appointment"
    }
}
