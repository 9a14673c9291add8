/*
 * Round-trips booking data through an Android Parcel, as saved state does. Each test writes an
 * object, rewinds the parcel and reads a new object back. It then asserts equality, so every
 * nested field must survive the write and read.
 */
package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.app.Application
import android.os.Parcel
import com.privovik.common.Money
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.data.payment.cards.StripeCardInfo
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.tips.Tip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Currency

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class BookingInfoParcelTest {

    private val usd = Currency.getInstance("USD")
    /**
     * The amount is given in cents, so money(500) is 500 cents of USD.
     */
    private fun money(cents: Long) = Money(usd, cents)

    /**
     * The flow keeps its booking in saved state: a booking with tips, a card kept for paying in
     * person, prices and a waiting-list place comes back equal from a parcel.
     */
    @Test
    fun bookingSurvivesSavedState() {
        val tip = Tip.Predefined(20, money(500))
        // The first tip is also passed as the chosen one, so equality after restore covers both
        // the list entry and the selection.
        val tipInfo = TipInfo(listOf(tip, Tip.Predefined(15, money(375))), usd, Tip.Custom(money(100)), tip, true, "tip-1")
        // The first brand constant is used; the test does not depend on which brand it is.
        val card = PaymentMethod.StripeCard("tok_1", StripeCardInfo("4242", 12, 2030, "123", null, PaymentCard.Brand.values().first()))
        val prices = PriceInformation(
            "CODE", money(100), null, null, money(500), money(80), money(20), money(100), money(0), money(0),
            money(2500), money(0), money(2600), Service.RangeOfServices.CostRange(money(2500), money(3000))
        )
        val info = BookingInfo(
            orderSelection = BookingOrderSelection(
                apptsInfo = BookingOrderSelection.ApptsInfo(
                    listOf(
                        BookingOrderSelection.ApptOrderSelection(
                            barberInfo = SelectedBarberInfo.AnyBarber(listOf("b1", "b2")),
                            timeInfo = BookingOrderSelection.SelectedTimeInfo.WaitingList(LocalDate.of(2026, 12, 24)),
                            tipInfo = tipInfo,
                        )
                    )
                ),
                promoCode = "CODE",
            ),
            paymentMethod = PaymentMethod.PayInPerson(PaymentMethod.PayInPerson.CardOnFile.StripeCardOnFile(card)),
            priceInformation = prices,
            isAwaitingCartInfo = true,
        )

        // writeParcelable also writes the class name, so the read must use readParcelable with a
        // class loader able to find BookingInfo.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(info, 0)
        // The data position is rewound to 0, since reading starts from the current position, which
        // is the end after writing.
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<BookingInfo>(BookingInfo::class.java.classLoader)
        // The parcel is recycled only after the read.
        parcel.recycle()

        assertEquals(info, restored)
    }

    /** A barber comes back from saved state with its bio. */
    @Test
    fun barberSurvivesSavedState() {
        val barber = Barber("b1", 1, Name("Sam", "Cole"), null, emptyList(), null, null, false, true, 60, 30, false, true, true, false, bio = "Fades")
        val parcel = Parcel.obtain()
        // Written with writeToParcel alone, with no class name, so it is read back through CREATOR
        // directly.
        barber.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(barber, Barber.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
