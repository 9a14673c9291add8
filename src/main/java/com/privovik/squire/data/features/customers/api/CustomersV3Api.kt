/*
 * Retrofit interface for the customer endpoints: profile reads and updates, email and phone
 * changes with separate verify calls, payment cards, notifications, photos, and account removal.
 * Every method is a suspend function with a Try result, and endpoints that expect no payload use
 * Unit. The paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
package com.privovik.squire.data.features.customers.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import com.privovik.common.data.payment.cards.PaymentCardResponse
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.common.PhotoResponse
import okhttp3.MultipartBody

interface CustomersV3Api {

    /**
     * Only this call takes the Authorization header as an explicit parameter; the others declare
     * no header. include is sent unchanged as a query value.
     */
    @GET("customer")
    suspend fun getCurrentCustomer(
        @Header("Authorization") token: String,
        @Query("include") include: String
    ): Try<CustomerResponse>

    @GET("customer/{customerId}")
    suspend fun getCustomer(
        @Path("customerId") customerId: String,
        @Query("include") include: String
    ): Try<CustomerResponse>

    /**
     * Both update methods PUT to the same path and differ only in body type, so the choice of
     * method decides which JSON fields are sent.
     */
    @PUT("customer/{customerId}")
    suspend fun updateCustomerRequiredInformation(
        @Path("customerId") customerId: String,
        @Body updateRequest : UpdateCustomerRequiredInformationRequest,
        @Query("include") include: String
    ): Try<CustomerResponse>

    @PUT("customer/{customerId}")
    suspend fun updateCustomerInformation(
        @Path("customerId") customerId: String,
        @Body updateRequest : UpdateCustomerRequest,
        @Query("include") include: String
    ): Try<CustomerResponse>

    /**
     * Change calls name the customer in the path, while the matching verify calls below take only
     * a request body.
     */
    @POST("customer/{customerId}/change-email")
    suspend fun changeEmail(
        @Path("customerId") customerId: String,
        @Body request: ChangeEmailWithVerificationRequest
    ) : Try<CustomerResponse>

    @POST("customer/verify-email")
    suspend fun verifyEmailChange(
        @Body request: VerifyEmailChangeRequest
    ) : Try<CustomerResponse>

    @POST("customer/{customerId}/change-phone")
    suspend fun changePhone(
        @Path("customerId") customerId: String,
        @Body request: ChangePhoneWithVerificationRequest
    ) : Try<CustomerResponse>

    @POST("customer/verify-phone")
    suspend fun verifyPhoneChange(
        @Body request: VerifyPhoneChangeRequest
    ) : Try<CustomerResponse>

    /**
     * The trailing slash is part of the relative path and is sent as written; the card-level paths
     * have none.
     */
    @GET("customer/{customerId}/payment-card/")
    suspend fun getPaymentCards(
        @Path("customerId") customerId: String
    ): Try<List<PaymentCardResponse>>

    @POST("customer/{customerId}/payment-card/")
    suspend fun addPaymentCard(
        @Path("customerId") customerId: String,
        @Body newCard : NewPaymentCardRequest
    ): Try<PaymentCardResponse>

    @PUT("customer/{customerId}/payment-card/{cardId}")
    suspend fun updatePaymentCard(
        @Path("customerId") customerId: String,
        @Path("cardId") cardId: String,
        @Body request: PaymentCardUpdateRequest
    ): Try<PaymentCardResponse>

    @DELETE("customer/{customerId}/payment-card/{cardId}")
    suspend fun deletePaymentCard(
        @Path("customerId") customerId: String,
        @Path("cardId") cardId: String,
    ): Try<Unit>

    @GET("customer/{customerId}/notifications")
    suspend fun getCustomerNotifications(
        @Path("customerId") customerId: String,
        @Query("notificationType") notificationType: String,
        @Query("resourceType") resourceType: String
    ): Try<List<NotificationResponse>>

    @PUT("customer/{customerId}/notification-settings")
    suspend fun updateNotificationSettings(
        @Path("customerId") customerId: String,
        @Body request: NotificationSettingsRequest
    ): Try<Unit>

    /**
     * Dismissal addresses a notification by its own id under notifications/, outside the customer
     * path used by the other notification calls.
     */
    @PUT("notifications/{id}/dismiss")
    suspend fun dismissNotification(
        @Path("id") notificationId: String
    ): Try<Unit>

    @Multipart
    @POST("customer/{customerId}/photo")
    suspend fun uploadPhoto(
        @Path("customerId") customerId: String,
        @Part image: MultipartBody.Part
    ): Try<PhotoResponse>

    /** Account deletion: the customer is removed for good. */
    @DELETE("customer/{customerId}")
    suspend fun deleteCustomer(@Path("customerId") customerId: String): Try<Unit>

    /**
     * Unlike deleteCustomer, this is a POST to a sub-path of the customer rather than a DELETE on
     * the customer itself.
     */
    @POST("customer/{customerId}/disable")
    suspend fun disableCustomer(@Path("customerId") customerId: String): Try<Unit>

    @DELETE("customer/{customerId}/photo/{photoId}")
    suspend fun deleteCustomerPhoto(
        @Path("customerId") customerId: String,
        @Path("photoId") photoId: String,
    ): Try<Unit>
}
