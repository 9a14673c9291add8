/*
 * Declares a Retrofit suspend POST that sends an AddToWaitingListRequest as the body and returns
 * the appointment wrapped in Try.
 */
package com.privovik.squire.data.features.appointments.waiting_lists.api

import retrofit2.http.Body
import retrofit2.http.POST
import com.privovik.common.trymonad.Try

interface WaitingListsV3Api {
    @POST("/v1/customer/waiting-list")
    suspend fun addToWaitingList(
        @Body body: AddToWaitingListRequest,
    ): Try<WaitingListAppointmentResponse>
}
