/*
 * Holds a shopping cart's orders, price summary, promo and gift-card codes, cancellation deadline
 * and shop, and carries them across Android Parcels with hand-written code. CartInfo writes its
 * own fields and then hands the same Parcel to each OrderInfo, which in turn hands it to each
 * OrderService, so the whole tree becomes one sequential stream. Every CREATOR must read values in
 * exactly the order its writeToParcel wrote them. In that stream, nullable nested objects and
 * lists are preceded by an int flag (1 present, 0 absent), and lists by their size.
 */
package com.privovik.squire.data.features.cart

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.Money
import com.privovik.common.time.ShopDateTime
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.PriceInformation
import java.time.Duration

data class CartInfo(
    val cartId: String,
    val ordersInfo: List<OrderInfo>,
    val priceInformation: PriceInformation,
    val promoCode: String?,
    val giftCard: String?,
    val canCancelBefore: ShopDateTime?,
    val shop: Shop?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Any change to this write order must be mirrored in createFromParcel. A shifted field makes
     * every later read consume the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
        // The count is written before the records so the reader knows how many OrderInfo entries
        // follow. An empty list writes 0 and no records.
        parcel.writeInt(ordersInfo.size)
        for (orderInfo in ordersInfo) {
            orderInfo.writeToParcel(parcel, flags)
        }
        priceInformation.writeToParcel(parcel, flags)
        parcel.writeString(promoCode)
        parcel.writeString(giftCard)
        // The ShopDateTime goes through Java serialization, which stores null as null, so no
        // presence flag is needed.
        parcel.writeSerializable(canCancelBefore)
        // The flag lets the reader skip Shop.CREATOR entirely when there is no shop.
        if (shop != null) {
            parcel.writeInt(1)
            shop.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CartInfo> {
        override fun createFromParcel(parcel: Parcel): CartInfo {
            // cartId is non-null when written, so a null here can only come from a stream that
            // does not match the writer.
            val cartId = parcel.readString()!!
            val ordersCount = parcel.readInt()
            val ordersInfo = ArrayList<OrderInfo>(ordersCount)
            var index = 0
            // The loop reads exactly ordersCount records. With a count of 0 it reads none and
            // leaves an empty list.
            while (index != ordersCount) {
                ordersInfo.add(OrderInfo.CREATOR.createFromParcel(parcel))
                index++
            }
            // Kotlin evaluates named arguments in the order they appear here. That matches the
            // write sequence: price information, promo code, gift card, deadline, then the shop
            // flag.
            return CartInfo(
                cartId = cartId,
                ordersInfo = ordersInfo,
                priceInformation = PriceInformation.CREATOR.createFromParcel(parcel),
                promoCode = parcel.readString(),
                giftCard = parcel.readString(),
                canCancelBefore = parcel.readSerializable() as ShopDateTime?,
                shop = if (parcel.readInt() != 0) {
                    Shop.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays. The slots start as null.
         */
        override fun newArray(size: Int): Array<CartInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One barber's part of the cart: the barber, the tip choices offered and chosen, and the
     * booked services.
     */
    data class OrderInfo(
        val barber: Barber?,
        val predefinedTips: List<Tip.Predefined>?,
        val defaultTip: Tip?,
        val selectedTipAmount: Money?,
        val services: List<OrderService>?,
        val allTipsForThisBarber: Money?,
        val isFirstApptWithThisBarberInCart: Boolean,
    ) : Parcelable {

        /**
         * Finds the first predefined tip whose cents equal the selected amount. For example, a
         * selection of 500 cents against tips of 300, 500 and 1000 cents yields the 500 tip. The
         * result is null when nothing is selected, there is no list, or no amount matches.
         */
        val matchingPredefinedTip = predefinedTips?.find { selectedTipAmount != null && it.amount.cents == selectedTipAmount.cents }
        /**
         * A custom tip wrapping the barber's total tips is built only for the first appointment
         * with this barber in the cart. Later appointments with the same barber get null, so the
         * total is attached once.
         */
        val customTip = if (isFirstApptWithThisBarberInCart && allTipsForThisBarber != null) {
            Tip.Custom(allTipsForThisBarber)
        } else null

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (barber != null) {
                parcel.writeInt(1)
                barber.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }

            // Writes a flag, then the size, then each tip. This lets the reader tell a null list
            // apart from an empty one.
            if (predefinedTips != null) {
                parcel.writeInt(1)
                parcel.writeInt(predefinedTips.size)
                for (tip in predefinedTips) {
                    tip.writeToParcel(parcel, flags)
                }
            } else {
                parcel.writeInt(0)
            }

            // writeParcelable also records the concrete class. That is why the reader passes a
            // class loader to rebuild the right Tip subtype.
            parcel.writeParcelable(defaultTip, flags)
            parcel.writeSerializable(selectedTipAmount)

            if (services != null) {
                parcel.writeInt(1)
                parcel.writeInt(services.size)
                for (service in services) {
                    service.writeToParcel(parcel, flags)
                }
            } else {
                parcel.writeInt(0)
            }

            parcel.writeSerializable(allTipsForThisBarber)
            // The Boolean is stored as an int, and the reader treats any non-zero value as true.
            parcel.writeInt(if (isFirstApptWithThisBarberInCart) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<OrderInfo> {
            override fun createFromParcel(parcel: Parcel): OrderInfo {
                val barber = if (parcel.readInt() != 0) {
                    Barber.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }

                // Mirrors the writer: the flag is read first, then the count and that many tips
                // are read only when the flag is set.
                val predefinedTips = if (parcel.readInt() != 0) {
                    val tipsCount = parcel.readInt()
                    val tips = ArrayList<Tip.Predefined>(tipsCount)
                    var index = 0
                    while (index != tipsCount) {
                        tips.add(Tip.Predefined.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    tips
                } else {
                    null
                }

                // The remaining arguments consume the stream in the order they were written:
                // default tip, selected amount, flagged services list, total tips,
                // first-appointment flag.
                return OrderInfo(
                    barber = barber,
                    predefinedTips = predefinedTips,
                    defaultTip = parcel.readParcelable<Tip?>(OrderInfo::class.java.classLoader),
                    selectedTipAmount = parcel.readSerializable() as Money?,
                    services = if (parcel.readInt() != 0) {
                        val servicesCount = parcel.readInt()
                        val orderServices = ArrayList<OrderService>(servicesCount)
                        var index = 0
                        while (index != servicesCount) {
                            orderServices.add(OrderService.CREATOR.createFromParcel(parcel))
                            index++
                        }
                        orderServices
                    } else {
                        null
                    },
                    allTipsForThisBarber = parcel.readSerializable() as Money?,
                    isFirstApptWithThisBarberInCart = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<OrderInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One booked service inside an order, with its price, duration and the price range shown
         * to the user.
         */
        data class OrderService(
            val id: String,
            val referenceId: String,
            val name: String,
            val description: String?,
            val order: Int,
            val category: Service.Category?,
            val isPrepaidOnly: Boolean,
            val cost: Money,
            val duration: Duration,
            val rangeDisplayPrice: Service.RangeOfServices.CostRange,
        ) : Parcelable {

            /**
             * description is a nullable String, so writeString handles its null directly.
             * category, being a Parcelable, needs an explicit presence flag.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(referenceId)
                parcel.writeString(name)
                parcel.writeString(description)
                parcel.writeInt(order)

                if (category != null) {
                    parcel.writeInt(1)
                    category.writeToParcel(parcel, flags)
                } else {
                    parcel.writeInt(0)
                }

                parcel.writeInt(if (isPrepaidOnly) 1 else 0)
                // cost and duration are non-null here, so the reader casts them without a nullable
                // type.
                parcel.writeSerializable(cost)
                parcel.writeSerializable(duration)
                rangeDisplayPrice.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<OrderService> {
                /**
                 * The three required strings are asserted non-null, and description is read as
                 * nullable, matching what was written.
                 */
                override fun createFromParcel(parcel: Parcel): OrderService {
                    return OrderService(
                        id = parcel.readString()!!,
                        referenceId = parcel.readString()!!,
                        name = parcel.readString()!!,
                        description = parcel.readString(),
                        order = parcel.readInt(),
                        category = if (parcel.readInt() != 0) {
                            Service.Category.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        isPrepaidOnly = parcel.readInt() != 0,
                        cost = parcel.readSerializable() as Money,
                        duration = parcel.readSerializable() as Duration,
                        rangeDisplayPrice = Service.RangeOfServices.CostRange.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<OrderService?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A tip amount tied to a barber by id.
     */
    data class BarberTipsInfo(
        val amount: Money,
        val barberId: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * amount is written before barberId, and the CREATOR reads them back in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(amount)
            parcel.writeString(barberId)
        }

        companion object CREATOR : Parcelable.Creator<BarberTipsInfo> {
            override fun createFromParcel(parcel: Parcel): BarberTipsInfo {
                // Both fields are non-null, so the cast and the !! expect a stream produced by the
                // writer above.
                return BarberTipsInfo(
                    amount = parcel.readSerializable() as Money,
                    barberId = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<BarberTipsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
