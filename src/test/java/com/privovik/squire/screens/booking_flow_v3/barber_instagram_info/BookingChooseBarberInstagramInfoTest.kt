package com.privovik.squire.screens.booking_flow_v3.barber_instagram_info

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.common.InstagramPhoto
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.data.BookingChooseBarberInstagramInfoArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class BookingChooseBarberInstagramInfoTest {

    /** A barber's photos show in their order, the first rows at once and all after "see more". */
    @Test
    fun barberPhotosAreShown() {
        val photos = (12 downTo 1).map { InstagramPhoto("photo $it", it, Photo("https://img/$it", "https://thumb/$it")) }
        val barber = Barber("b1", 0, Name("Sam", "Cutter"), null, photos, "sam", null, false, true, 0, 30, true, false, true, false)
        val viewModel = BookingChooseBarberInstagramInfoViewModel(
            SavedStateHandle(),
            BookingChooseBarberInstagramInfo.Deps(BookingChooseBarberInstagramInfoArgs(barber))
        ).apply { cancelRuntime() }

        val first = viewModel.stateLiveData.value!!
        assertEquals((1..9).toList(), first.items.map { it.order })
        assertEquals(true, first.showSeeMore)

        viewModel.dispatch(BookingChooseBarberInstagramInfo.Msg.SeeMoreClicked)
        shadowOf(Looper.getMainLooper()).idle()
        val all = viewModel.stateLiveData.value!!
        assertEquals(12, all.items.size)
        assertEquals(false, all.showSeeMore)
    }
}
