/*
 * Models a shop booking, either a confirmed booking or a waiting-list entry, as a sealed family of
 * data classes that Android can pass through a Parcel. Every class writes its fields in
 * writeToParcel, and its CREATOR reads them back in the same order, recursing into nested
 * Parcelable pieces such as costs, appointment items, services and payments. A nullable object is
 * preceded by an int flag of 1 or 0, a list by its size, and booleans travel as ints. Enums travel
 * by name, and Money, Duration, LocalDate and ShopDateTime go through Java serialization. No
 * subclass tag is written, so the reader must choose the matching subclass CREATOR itself.
 */
package com.privovik.squire.data.features.appointments

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.Money
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.time.ShopDateTime
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.cart.api.CartResponse
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo
import java.time.Duration
import java.time.LocalDate

/**
 * Base for the two order kinds. Declaring shop, costs and payingCustomer here lets callers read
 * them without checking which subclass they hold. The base has no CREATOR of its own, so
 * unparceling always goes through Booked.CREATOR or WaitingList.CREATOR.
 */
sealed class BookingOrder : Parcelable {

    /**
     * A confirmed order holding booked appointment items, its payments, per-barber tip choices and
     * flags about what may still be applied to it.
     */
    data class Booked(
        val id: String,
        val shopId: String,
        override val shop: Shop,
        override val costs: Costs,
        override val payingCustomer: Customer?,
        val saleOrderId: String?,
        val apptItems: List<ApptItem.BookedItem>,
        val paymentInfo: PaymentInfo,
        val isCanceled: Boolean,
        val canApplyPromotion: Boolean,
        val canApplyLateTipping: Boolean,
        val barberAvailableTips: Map<String, List<Tip.Predefined>>?
    ) : BookingOrder() {
        /**
         * Fields are written in the fixed order that createFromParcel reads them. Adding, removing
         * or reordering a write without mirroring it below shifts every later read and corrupts or
         * crashes unparceling. For example, with payingCustomer null and two items the stream runs
         * id, shopId, shop, costs, 0, saleOrderId, 2, item, item, paymentInfo, three flag ints,
         * then the tips block.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(shopId)
                // shop and costs are non-null and carry no presence flag, so their blocks always
                // follow the two id strings directly.
                shop.writeToParcel(dest, flags)
                costs.writeToParcel(dest, flags)
                // Presence flag: 1 followed by the customer block, or a lone 0 when there is none,
                // so the reader knows whether a Customer follows.
                payingCustomer?.let {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: writeInt(0)
                // writeString accepts null, and the reader takes this value without a non-null
                // assertion, so a missing sale order survives the round trip as null.
                writeString(saleOrderId)
                // The size goes first so the reader knows how many BookedItem blocks to rebuild;
                // an empty list writes just 0.
                writeInt(apptItems.size)
                apptItems.forEach { it.writeToParcel(dest, flags) }
                paymentInfo.writeToParcel(dest, flags)
                // Booleans are stored as 1 for true and 0 for false; the reader treats any
                // non-zero value as true.
                writeInt(if (isCanceled) 1 else 0)
                writeInt(if (canApplyPromotion) 1 else 0)
                writeInt(if (canApplyLateTipping) 1 else 0)
                // A null map writes only 0, while an empty map writes 1 and then a size of 0, so
                // null and empty come back as distinct values.
                if (barberAvailableTips == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(barberAvailableTips.size)
                    // Each entry is written as the barber id, the number of that barber's
                    // predefined tips, then each tip in list order.
                    barberAvailableTips.forEach { (barberId, tips) ->
                        writeString(barberId)
                        writeInt(tips.size)
                        tips.forEach { it.writeToParcel(dest, flags) }
                    }
                }
            }
        }

        /**
         * Returns 0 because nothing in this parcel layout is a file descriptor.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up for a Parcelable class.
         */
        companion object CREATOR : Parcelable.Creator<Booked> {
            override fun createFromParcel(parcel: Parcel): Booked =
                with(parcel) {
                    // The non-null assertion throws NullPointerException if the parcel holds null
                    // here, rather than building a Booked without an id.
                    val id = readString()!!
                    val shopId = readString()!!
                    val shop = Shop.CREATOR.createFromParcel(parcel)
                    val costs = Costs.CREATOR.createFromParcel(parcel)
                    // Reads the flag written for payingCustomer; any non-zero value means a
                    // Customer block follows.
                    val payingCustomer: Customer? = if (readInt() != 0) {
                        Customer.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                    val saleOrderId = readString()
                    val apptItemsSize = readInt()
                    // Preallocated to the written size and filled by reading that many BookedItem
                    // blocks in sequence.
                    val apptItems = ArrayList<ApptItem.BookedItem>(apptItemsSize).apply {
                        repeat(apptItemsSize) { add(ApptItem.BookedItem.CREATOR.createFromParcel(parcel)) }
                    }
                    val paymentInfo = PaymentInfo.CREATOR.createFromParcel(parcel)
                    // The three flags are read in the written order: isCanceled,
                    // canApplyPromotion, canApplyLateTipping.
                    val isCanceled = readInt() != 0
                    val canApplyPromotion = readInt() != 0
                    val canApplyLateTipping = readInt() != 0
                    // Mirrors the flag, count and per-barber layout of writeToParcel. mutableMapOf
                    // keeps insertion order, so entries come back in the order they were read.
                    val barberAvailableTips = if (readInt() == 0) {
                        null
                    } else {
                        mutableMapOf<String, List<Tip.Predefined>>().apply {
                            repeat(readInt()) {
                                val barberId = readString()!!
                                val tipsSize = readInt()
                                val list = ArrayList<Tip.Predefined>(tipsSize).apply {
                                    repeat(tipsSize) { add(Tip.Predefined.CREATOR.createFromParcel(parcel)) }
                                }
                                put(barberId, list)
                            }
                        }
                    }

                    // Built only after every value is read, because the locals above must consume
                    // the parcel in write order, whatever the constructor order.
                    Booked(
                        id,
                        shopId,
                        shop,
                        costs,
                        payingCustomer,
                        saleOrderId,
                        apptItems,
                        paymentInfo,
                        isCanceled,
                        canApplyPromotion,
                        canApplyLateTipping,
                        barberAvailableTips
                    )
                }

            /**
             * Used by Android to build typed arrays; every slot starts null.
             */
            override fun newArray(size: Int): Array<Booked?> = arrayOfNulls(size)
        }

        /**
         * True only with two or more items; zero or one item gives false.
         */
        fun hasMultipleAppts(): Boolean =
            apptItems.size > 1
    }

    /**
     * An order on a shop's waiting list for one day, holding a single waiting-list item and its
     * waiting-list position.
     */
    data class WaitingList(
        val id: String,
        val shopId: String,
        override val shop: Shop,
        override val costs: Costs,
        override val payingCustomer: Customer?,
        val waitingListApptItem: ApptItem.WaitingListItem,
        val day: LocalDate,
        val waitingListPosition: Int
    ) : BookingOrder() {
        /**
         * Shares the id, shopId, shop, costs and customer-flag prefix with Booked, then writes the
         * single item, the day and the position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(shopId)
                shop.writeToParcel(dest, flags)
                costs.writeToParcel(dest, flags)
                payingCustomer?.let {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: writeInt(0)
                waitingListApptItem.writeToParcel(dest, flags)
                // LocalDate goes through writeSerializable here and comes back through
                // readSerializable with a cast in createFromParcel.
                writeSerializable(day)
                writeInt(waitingListPosition)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<WaitingList> {
            /**
             * Values are read directly as constructor arguments. Kotlin evaluates arguments left
             * to right, so the argument order must stay identical to the write order above.
             */
            override fun createFromParcel(parcel: Parcel): WaitingList =
                with(parcel) {
                    WaitingList(
                        readString()!!,
                        readString()!!,
                        Shop.CREATOR.createFromParcel(parcel),
                        Costs.CREATOR.createFromParcel(parcel),
                        if (readInt() != 0) {
                            Customer.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        ApptItem.WaitingListItem.CREATOR.createFromParcel(parcel),
                        readSerializable() as LocalDate,
                        readInt()
                    )
                }

            override fun newArray(size: Int): Array<WaitingList?> = arrayOfNulls(size)
        }
    }

    /**
     * Implemented by both subclasses as constructor properties, so every order exposes a shop and
     * costs, and possibly a paying customer.
     */
    abstract val shop: Shop
    abstract val costs: Costs
    abstract val payingCustomer: Customer?

    sealed class ApptItem : Parcelable {
        // Shared by both item kinds. barber is nullable, so callers must handle an item with no
        // assigned barber.
        abstract val barber: Barber?
        abstract val services: List<Service>

        // One appointment request on a waiting list, with an optional barber and customer, the
        // requested services and a duration.
        data class WaitingListItem(
            val id: String,
            override val barber: Barber?,
            val customer: Customer?,
            override val services: List<Service>,
            val duration: Duration
        ) : Parcelable, ApptItem() {
            // Two presence flags, for barber and then customer, each followed by its object only
            // when present; services follow as size then entries, and duration is serialized last.
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(id)
                    barber?.let {
                        writeInt(1)
                        it.writeToParcel(dest, flags)
                    } ?: writeInt(0)
                    customer?.let {
                        writeInt(1)
                        it.writeToParcel(dest, flags)
                    } ?: writeInt(0)
                    writeInt(services.size)
                    services.forEach { it.writeToParcel(dest, flags) }
                    writeSerializable(duration)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<WaitingListItem> {
                override fun createFromParcel(parcel: Parcel): WaitingListItem =
                    with(parcel) {
                        // Argument order matches the write order; each readInt() reads a presence
                        // flag before the matching CREATOR is called.
                        WaitingListItem(
                            readString()!!,
                            if (readInt() != 0) {
                                Barber.CREATOR.createFromParcel(parcel)
                            } else {
                                null
                            },
                            if (readInt() != 0) {
                                Customer.CREATOR.createFromParcel(parcel)
                            } else {
                                null
                            },
                            readInt().let { size ->
                                ArrayList<Service>(size).apply {
                                    repeat(size) { add(Service.CREATOR.createFromParcel(parcel)) }
                                }
                            },
                            readSerializable() as Duration
                        )
                    }

                override fun newArray(size: Int): Array<WaitingListItem?> = arrayOfNulls(size)
            }
        }

        // A confirmed appointment: the same fields as WaitingListItem plus its own per-item Costs,
        // a confirmation code, start and end times, and tip details.
        data class BookedItem(
            val id: String,
            override val barber: Barber?,
            val customer: Customer?,
            override val services: List<Service>,
            val duration: Duration,
            val costs: Costs,
            val confirmationCode: String,
            val dateTime: ShopDateTime,
            val endTime: ShopDateTime,
            val tipInfo: TipInfo
        ) : Parcelable, ApptItem() {
            /**
             * Same prefix as WaitingListItem up to duration, then costs, confirmation code, start
             * and end ShopDateTime, and tip info.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(id)
                    barber?.let {
                        writeInt(1)
                        it.writeToParcel(dest, flags)
                    } ?: writeInt(0)
                    customer?.let {
                        writeInt(1)
                        it.writeToParcel(dest, flags)
                    } ?: writeInt(0)
                    writeInt(services.size)
                    services.forEach { it.writeToParcel(dest, flags) }
                    writeSerializable(duration)
                    // Costs here is the nested BookedItem.Costs declared below, not
                    // BookingOrder.Costs, so each item's cost block has a different parcel layout
                    // from the order's.
                    costs.writeToParcel(dest, flags)
                    writeString(confirmationCode)
                    // dateTime is written before endTime, and the reader's two ShopDateTime reads
                    // take them in that order; swapping them would not fail the casts but would
                    // exchange start and end.
                    writeSerializable(dateTime)
                    writeSerializable(endTime)
                    tipInfo.writeToParcel(dest, flags)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<BookedItem> {
                override fun createFromParcel(parcel: Parcel): BookedItem =
                    with(parcel) {
                        // Reads exactly the fields written above, in the same order; a null id or
                        // confirmation code in the parcel throws at its non-null assertion.
                        BookedItem(
                            readString()!!,
                            if (readInt() != 0) {
                                Barber.CREATOR.createFromParcel(parcel)
                            } else {
                                null
                            },
                            if (readInt() != 0) {
                                Customer.CREATOR.createFromParcel(parcel)
                            } else {
                                null
                            },
                            readInt().let { size ->
                                ArrayList<Service>(size).apply {
                                    repeat(size) { add(Service.CREATOR.createFromParcel(parcel)) }
                                }
                            },
                            readSerializable() as Duration,
                            Costs.CREATOR.createFromParcel(parcel),
                            readString()!!,
                            readSerializable() as ShopDateTime,
                            readSerializable() as ShopDateTime,
                            TipInfo.CREATOR.createFromParcel(parcel)
                        )
                    }

                override fun newArray(size: Int): Array<BookedItem?> = arrayOfNulls(size)

                /**
                 * Returns a copy with only tipInfo replaced; costs and every other field stay as
                 * they were. Because it is declared inside the companion, callers need
                 * BookedItem.CREATOR in scope, for example through with(BookedItem.CREATOR), to
                 * call it.
                 */
                fun BookedItem.withTipInfo(tipInfo: TipInfo): BookedItem =
                    copy(tipInfo = tipInfo)
            }

            /**
             * Per-item money breakdown of thirteen Money values, each written and read through
             * Java serialization in declaration order.
             */
            data class Costs(
                val totalCost: Money,
                val costWithTaxes: Money,
                val costWithoutTaxes: Money,
                val totalWithTip: Money,
                val totalCostNoTaxesAndDiscount: Money,
                val totalCostNoDiscount: Money,
                val totalCostWithoutTaxes: Money,
                val taxAmount: Money,
                val tipAmount: Money,
                val unknownDiscountAmount: Money,
                val membershipDiscount: Money,
                val promoAmount: Money,
                val refundedAmount: Money
            ) : Parcelable {
                /**
                 * These writes must match the thirteen reads in createFromParcel one for one. All
                 * fields share the Money type, so swapping two writes would raise no error but
                 * would silently put amounts into the wrong fields.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    with(dest) {
                        writeSerializable(totalCost)
                        writeSerializable(costWithTaxes)
                        writeSerializable(costWithoutTaxes)
                        writeSerializable(totalWithTip)
                        writeSerializable(totalCostNoTaxesAndDiscount)
                        writeSerializable(totalCostNoDiscount)
                        writeSerializable(totalCostWithoutTaxes)
                        writeSerializable(taxAmount)
                        writeSerializable(tipAmount)
                        writeSerializable(unknownDiscountAmount)
                        writeSerializable(membershipDiscount)
                        writeSerializable(promoAmount)
                        writeSerializable(refundedAmount)
                    }
                }

                override fun describeContents(): Int = 0

                companion object CREATOR : Parcelable.Creator<Costs> {
                    override fun createFromParcel(parcel: Parcel): Costs =
                        with(parcel) {
                            // Positional arguments: the first read becomes totalCost and the
                            // thirteenth becomes refundedAmount, matching the write order above.
                            Costs(
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money,
                                readSerializable() as Money
                            )
                        }

                    override fun newArray(size: Int): Array<Costs?> =
                        arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Order-level cost breakdown assembled from small Parcelable groups; giftCard is the only
     * optional group.
     */
    data class Costs(
        val total: Total,
        val tips: Tips,
        val promos: Promos,
        val discounts: Discounts,
        val giftCard: GiftCard?,
        val taxes: Taxes,
        val fees: Fees,
        val refunds: Refunds
    ) : Parcelable {
        /**
         * Each group writes itself in turn, and createFromParcel reads them back in this same
         * sequence. Only giftCard gets a presence flag, so a missing gift card writes a single 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                total.writeToParcel(dest, flags)
                tips.writeToParcel(dest, flags)
                promos.writeToParcel(dest, flags)
                discounts.writeToParcel(dest, flags)
                giftCard?.let {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: writeInt(0)
                taxes.writeToParcel(dest, flags)
                fees.writeToParcel(dest, flags)
                refunds.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Two charge totals, one of them excluding the gift card, serialized in declaration order.
         */
        data class Total(
            val totalChargeAmount: Money,
            val totalChargeAmountWithoutGiftCard: Money
        ) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeSerializable(totalChargeAmount)
                    writeSerializable(totalChargeAmountWithoutGiftCard)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Total> {
                override fun createFromParcel(parcel: Parcel): Total =
                    with(parcel) {
                        Total(
                            readSerializable() as Money,
                            readSerializable() as Money
                        )
                    }

                override fun newArray(size: Int): Array<Total?> = arrayOfNulls(size)
            }
        }

        /**
         * A single tip amount written through Java serialization.
         */
        data class Tips(val amount: Money) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(amount)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Tips> {
                override fun createFromParcel(parcel: Parcel): Tips =
                    Tips(parcel.readSerializable() as Money)

                override fun newArray(size: Int): Array<Tips?> = arrayOfNulls(size)
            }
        }

        /**
         * A single promotions total written through Java serialization.
         */
        data class Promos(val total: Money) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(total)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Promos> {
                override fun createFromParcel(parcel: Parcel): Promos =
                    Promos(parcel.readSerializable() as Money)

                override fun newArray(size: Int): Array<Promos?> = arrayOfNulls(size)
            }
        }

        /**
         * The discount total followed by its breakdown. Discounts.Breakdown is a different class
         * from Fees.Breakdown; each nested name resolves to the class inside its enclosing group.
         */
        data class Discounts(
            val total: Money,
            val breakdown: Breakdown
        ) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeSerializable(total)
                    breakdown.writeToParcel(dest, flags)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Discounts> {
                override fun createFromParcel(parcel: Parcel): Discounts =
                    with(parcel) {
                        Discounts(
                            readSerializable() as Money,
                            Breakdown.CREATOR.createFromParcel(parcel)
                        )
                    }

                override fun newArray(size: Int): Array<Discounts?> = arrayOfNulls(size)
            }

            /**
             * Splits the discount into membership and other parts, written in that order.
             */
            data class Breakdown(
                val membershipDiscount: Money,
                val unknownDiscount: Money
            ) : Parcelable {
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    with(dest) {
                        writeSerializable(membershipDiscount)
                        writeSerializable(unknownDiscount)
                    }
                }

                override fun describeContents(): Int = 0

                companion object CREATOR : Parcelable.Creator<Breakdown> {
                    override fun createFromParcel(parcel: Parcel): Breakdown =
                        Breakdown(
                            parcel.readSerializable() as Money,
                            parcel.readSerializable() as Money
                        )

                    override fun newArray(size: Int): Array<Breakdown?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Gift card amount; only present when the enclosing Costs wrote a 1 flag before it.
         */
        data class GiftCard(val amount: Money) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(amount)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<GiftCard> {
                override fun createFromParcel(parcel: Parcel): GiftCard =
                    GiftCard(parcel.readSerializable() as Money)

                override fun newArray(size: Int): Array<GiftCard?> = arrayOfNulls(size)
            }
        }

        /**
         * The tax total followed by its per-tax lines, written as a count and then each line.
         */
        data class Taxes(
            val total: Money,
            val taxesInfo: List<TaxInfo>
        ) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeSerializable(total)
                    writeInt(taxesInfo.size)
                    taxesInfo.forEach { it.writeToParcel(dest, flags) }
                }
            }

            override fun describeContents(): Int = 0

            /**
             * One named tax line. Its name is read with a non-null assertion to match the non-null
             * property.
             */
            data class TaxInfo(
                val amount: Money,
                val name: kotlin.String
            ) : Parcelable {
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    with(dest) {
                        writeSerializable(amount)
                        writeString(name)
                    }
                }

                override fun describeContents(): Int = 0

                companion object CREATOR : Parcelable.Creator<TaxInfo> {
                    override fun createFromParcel(parcel: Parcel): TaxInfo =
                        with(parcel) {
                            TaxInfo(
                                readSerializable() as Money,
                                readString()!!
                            )
                        }

                    override fun newArray(size: kotlin.Int): Array<TaxInfo?> = arrayOfNulls(size)
                }
            }

            /**
             * Reads the total, then the count, then that many TaxInfo blocks; a count of 0 gives
             * an empty list.
             */
            companion object CREATOR : Parcelable.Creator<Taxes> {
                override fun createFromParcel(parcel: Parcel): Taxes =
                    with(parcel) {
                        Taxes(
                            readSerializable() as Money,
                            readInt().let { size ->
                                ArrayList<TaxInfo>(size).apply {
                                    repeat(size) { add(TaxInfo.CREATOR.createFromParcel(parcel)) }
                                }
                            }
                        )
                    }

                override fun newArray(size: Int): Array<Taxes?> = arrayOfNulls(size)
            }
        }

        /**
         * Fees writes its breakdown before its total, the reverse of Discounts, and
         * createFromParcel follows the same order.
         */
        data class Fees(
            val breakdown: Breakdown,
            val total: Money
        ) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    breakdown.writeToParcel(dest, flags)
                    writeSerializable(total)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Fees> {
                override fun createFromParcel(parcel: Parcel): Fees =
                    with(parcel) {
                        Fees(
                            Breakdown.CREATOR.createFromParcel(parcel),
                            readSerializable() as Money
                        )
                    }

                override fun newArray(size: Int): Array<Fees?> = arrayOfNulls(size)
            }

            /**
             * Holds only the customer booking fee, serialized as one Money value.
             */
            data class Breakdown(
                val customerBookingFee: Money
            ) : Parcelable {
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeSerializable(customerBookingFee)
                }

                override fun describeContents(): Int = 0

                companion object CREATOR : Parcelable.Creator<Breakdown> {
                    override fun createFromParcel(parcel: Parcel): Breakdown =
                        Breakdown(parcel.readSerializable() as Money)

                    override fun newArray(size: Int): Array<Breakdown?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The refunded amount, serialized as one Money value.
         */
        data class Refunds(
            val amount: Money
        ) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(amount)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Refunds> {
                override fun createFromParcel(parcel: Parcel): Refunds =
                    Refunds(parcel.readSerializable() as Money)

                override fun newArray(size: Int): Array<Refunds?> = arrayOfNulls(size)
            }
        }

        /**
         * Groups are read as Total, Tips, Promos, Discounts, optional GiftCard, Taxes, Fees,
         * Refunds, the same sequence writeToParcel uses.
         */
        companion object CREATOR : Parcelable.Creator<Costs> {
            override fun createFromParcel(parcel: Parcel): Costs =
                with(parcel) {
                    Costs(
                        Total.CREATOR.createFromParcel(parcel),
                        Tips.CREATOR.createFromParcel(parcel),
                        Promos.CREATOR.createFromParcel(parcel),
                        Discounts.CREATOR.createFromParcel(parcel),
                        if (readInt() != 0) {
                            // Read only when the flag is non-zero; otherwise giftCard is null and
                            // nothing more is consumed for it.
                            GiftCard.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        Taxes.CREATOR.createFromParcel(parcel),
                        Fees.CREATOR.createFromParcel(parcel),
                        Refunds.CREATOR.createFromParcel(parcel)
                    )
                }

            override fun newArray(size: Int): Array<Costs?> = arrayOfNulls(size)
        }
    }

    /**
     * A bookable service with prices with and without taxes, a tax flag, a duration, and an
     * optional reference id and description.
     */
    data class Service(
        val id: String,
        val referenceId: String?,
        val name: String,
        val cost: Money,
        val costWithoutTaxes: Money,
        val taxAddToPrice: Boolean,
        val duration: Duration,
        val description: String?
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                // referenceId and description are nullable and written with writeString directly;
                // the reader takes them without assertion, unlike id and name.
                writeString(referenceId)
                writeString(name)
                writeSerializable(cost)
                writeSerializable(costWithoutTaxes)
                // taxAddToPrice is stored as 1 or 0 and read back as true for any non-zero value.
                writeInt(if (taxAddToPrice) 1 else 0)
                writeSerializable(duration)
                writeString(description)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Service> {
            override fun createFromParcel(parcel: Parcel): Service =
                with(parcel) {
                    // Reads id, referenceId, name, the two Money values, the tax flag, duration
                    // and description, in the order written.
                    Service(
                        readString()!!,
                        readString(),
                        readString()!!,
                        readSerializable() as Money,
                        readSerializable() as Money,
                        readInt() != 0,
                        readSerializable() as Duration,
                        readString()
                    )
                }

            override fun newArray(size: Int): Array<Service?> = arrayOfNulls(size)
        }
    }

    /**
     * Payments recorded on an order; defaults to an empty list when none are given.
     */
    data class PaymentInfo(val payments: List<Payment> = emptyList()) : Parcelable {
        /**
         * One payment: its type, optional card details, and two flags for the payment method and
         * capture state.
         */
        data class Payment(
            val type: CartResponse.Payment.Type,
            val cardInfo: CardInfo?,
            val isApplePay: Boolean,
            val captured: Boolean
        ) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    // The enum travels by name. The reader's valueOf throws
                    // IllegalArgumentException if the name is not a constant of
                    // CartResponse.Payment.Type, so renaming a constant breaks parcels written
                    // with the old name.
                    writeString(type.name)
                    cardInfo?.let {
                        writeInt(1)
                        it.writeToParcel(dest, flags)
                    } ?: writeInt(0)
                    writeInt(if (isApplePay) 1 else 0)
                    writeInt(if (captured) 1 else 0)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Payment> {
                /**
                 * Reads the type name, the optional CardInfo after its flag, then isApplePay and
                 * captured as ints, matching writeToParcel.
                 */
                override fun createFromParcel(parcel: Parcel): Payment =
                    Payment(
                        CartResponse.Payment.Type.valueOf(parcel.readString()!!),
                        if (parcel.readInt() != 0) {
                            CardInfo.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
            }

            /**
             * Card details; both fields are optional and default to null.
             */
            data class CardInfo(
                val last4: String? = null,
                val brand: PaymentCard.Brand? = null
            ) : Parcelable {
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    with(dest) {
                        // last4 goes straight through writeString, which accepts null. brand needs
                        // an explicit flag because it is written as its enum name.
                        writeString(last4)
                        brand?.let {
                            writeInt(1)
                            writeString(it.name)
                        } ?: writeInt(0)
                    }
                }

                override fun describeContents(): Int = 0

                companion object CREATOR : Parcelable.Creator<CardInfo> {
                    override fun createFromParcel(parcel: Parcel): CardInfo =
                        CardInfo(
                            parcel.readString(),
                            if (parcel.readInt() != 0) {
                                // valueOf throws IllegalArgumentException for a brand name that is
                                // not a PaymentCard.Brand constant.
                                PaymentCard.Brand.valueOf(parcel.readString()!!)
                            } else {
                                null
                            }
                        )

                    override fun newArray(size: Int): Array<CardInfo?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The count goes first, then each payment; an empty list writes only 0 and reads back as
         * an empty list.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(payments.size)
            payments.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PaymentInfo> {
            /**
             * Rebuilds payments by reading the count and then that many Payment blocks in
             * sequence.
             */
            override fun createFromParcel(parcel: Parcel): PaymentInfo =
                PaymentInfo(
                    payments = parcel.readInt().let { size ->
                        ArrayList<Payment>(size).apply {
                            repeat(size) { add(Payment.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                )

            /**
             * Used by Android to build typed PaymentInfo arrays; every slot starts null.
             */
            override fun newArray(size: kotlin.Int): Array<PaymentInfo?> = arrayOfNulls(size)
        }
    }
}
