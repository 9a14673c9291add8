/*
 * Models a day's appointment availability in two forms: a single-appointment day holding one set
 * of times, and a group-appointment day holding one set of times per appointment. Parcelable
 * serialization is written by hand throughout. Each writeToParcel emits fields in a fixed order,
 * with every list's size written before its elements, and the matching CREATOR reads them back in
 * exactly that order. A field added or moved on one side must therefore change at the same
 * position on the other. Nested DayTimesInfo values are written inline into the outer parcel
 * through their own writer and creator, not as self-describing Parcelables.
 */
package com.privovik.squire.data.features.times

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

/**
 * Callers can read day, availability and dayType without knowing which variant they hold; the two
 * subclasses differ in how availability is obtained.
 */
sealed class DayInfo : Parcelable {
    abstract val day: LocalDate
    abstract val availability: Double
    abstract val dayType: DayType

    data class SingleAppointmentDayInfo(
        override val day: LocalDate,
        override val dayType: DayType,
        val dayTimesInfo: DayTimesInfo
    ) : DayInfo() {
        /**
         * Copied from the nested times info when the object is built, so both values stay equal
         * for the object's lifetime.
         */
        override val availability = this.dayTimesInfo.availability

        data class DayTimesInfo(
            val suggestedTimes: List<TimeInfo>,
            val allMorningTimes: List<TimeInfo>,
            val allAfternoonTimes: List<TimeInfo>,
            val allEveningTimes: List<TimeInfo>,
            val availability: Double
        ) : Parcelable {
            /**
             * Concatenated on first access in morning, afternoon, evening order, and
             * suggestedTimes is not included; with 3 morning, 4 afternoon and 2 evening entries
             * this yields 9 entries.
             */
            val allTimes by lazy { allMorningTimes + allAfternoonTimes + allEveningTimes }
            /**
             * Counts entries across all three periods whose available flag is true, computed once
             * from allTimes.
             */
            val availableTimesCount by lazy { allTimes.count { it.available } }

            /**
             * Layout: size then elements for suggested, morning, afternoon and evening in turn,
             * then availability. Elements go through writeParcelable, which records each element's
             * class, so any TimeInfo subtype is restored as that subtype.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    writeInt(suggestedTimes.size)
                    suggestedTimes.forEach { writeParcelable(it, flags) }
                    writeInt(allMorningTimes.size)
                    allMorningTimes.forEach { writeParcelable(it, flags) }
                    writeInt(allAfternoonTimes.size)
                    allAfternoonTimes.forEach { writeParcelable(it, flags) }
                    writeInt(allEveningTimes.size)
                    allEveningTimes.forEach { writeParcelable(it, flags) }
                    writeDouble(availability)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<DayTimesInfo> {
                /**
                 * Each repeat consumes the count written before its list, so a count of 0 produces
                 * an empty list. The !! throws if an element reads back as null, and
                 * DayTimesInfo's class loader is used to resolve the element classes.
                 */
                override fun createFromParcel(parcel: Parcel): DayTimesInfo =
                    DayTimesInfo(
                        mutableListOf<TimeInfo>().apply {
                            repeat(parcel.readInt()) {
                                this.add(parcel.readParcelable(DayTimesInfo::class.java.classLoader)!!)
                            }
                        },
                        mutableListOf<TimeInfo>().apply {
                            repeat(parcel.readInt()) {
                                this.add(parcel.readParcelable(DayTimesInfo::class.java.classLoader)!!)
                            }
                        },
                        mutableListOf<TimeInfo>().apply {
                            repeat(parcel.readInt()) {
                                this.add(parcel.readParcelable(DayTimesInfo::class.java.classLoader)!!)
                            }
                        },
                        mutableListOf<TimeInfo>().apply {
                            repeat(parcel.readInt()) {
                                this.add(parcel.readParcelable(DayTimesInfo::class.java.classLoader)!!)
                            }
                        },
                        parcel.readDouble()
                    )

                override fun newArray(size: Int): Array<DayTimesInfo?> = arrayOfNulls(size)
            }
        }

        /**
         * The date is stored as a Serializable, and the times info follows inline with no class
         * header, which is why the creator calls DayTimesInfo.CREATOR directly rather than
         * readParcelable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeSerializable(day)
                writeParcelable(dayType, flags)
                dayTimesInfo.writeToParcel(this, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SingleAppointmentDayInfo> {
            /**
             * Reads day, dayType and the inline times info in the same order writeToParcel
             * produced them.
             */
            override fun createFromParcel(parcel: Parcel): SingleAppointmentDayInfo =
                SingleAppointmentDayInfo(
                    parcel.readSerializable() as LocalDate,
                    parcel.readParcelable(SingleAppointmentDayInfo::class.java.classLoader)!!,
                    DayTimesInfo.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<SingleAppointmentDayInfo?> = arrayOfNulls(size)
        }
    }

    data class GroupAppointmentDayInfo(
        override val day: LocalDate,
        val availabilityPerDay: Double,
        override val dayType: DayType,
        val dayTimesInfo: List<DayTimesInfo>
    ) : DayInfo() {
        /**
         * Taken from the constructor argument rather than derived from the per-appointment
         * entries, so it can differ from their own availability values.
         */
        override val availability = availabilityPerDay

        data class DayTimesInfo(
            val appointmentId: String,
            val barberId: String,
            val suggestedTimes: List<TimeInfo.GroupApptTimeInfo>,
            val allMorningTimes: List<TimeInfo.GroupApptTimeInfo>,
            val allAfternoonTimes: List<TimeInfo.GroupApptTimeInfo>,
            val allEveningTimes: List<TimeInfo.GroupApptTimeInfo>,
            val dayType: DayType,
            val availability: Double
        ) : Parcelable {
            /**
             * Same period ordering as the single-appointment version; suggestedTimes is left out.
             */
            val allTimes by lazy { allMorningTimes + allAfternoonTimes + allEveningTimes }
            val availableTimesCount by lazy { allTimes.count { it.available } }

            /**
             * Unlike the single-appointment version, elements are written with their own
             * writeToParcel and carry no class name, so the creator rebuilds every element as
             * GroupApptTimeInfo through its CREATOR. dayType comes after the four lists.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    writeString(appointmentId)
                    writeString(barberId)
                    writeInt(suggestedTimes.size)
                    suggestedTimes.forEach { it.writeToParcel(this, flags) }
                    writeInt(allMorningTimes.size)
                    allMorningTimes.forEach { it.writeToParcel(this, flags) }
                    writeInt(allAfternoonTimes.size)
                    allAfternoonTimes.forEach { it.writeToParcel(this, flags) }
                    writeInt(allEveningTimes.size)
                    allEveningTimes.forEach { it.writeToParcel(this, flags) }
                    writeParcelable(dayType, flags)
                    writeDouble(availability)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<DayTimesInfo> {
                /**
                 * Both identifiers are read first and !! throws if either comes back null, so both
                 * must be non-null when written.
                 */
                override fun createFromParcel(parcel: Parcel): DayTimesInfo =
                    DayTimesInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        mutableListOf<TimeInfo.GroupApptTimeInfo>().apply {
                            repeat(parcel.readInt()) {
                                this.add(TimeInfo.GroupApptTimeInfo.CREATOR.createFromParcel(parcel))
                            }
                        },
                        mutableListOf<TimeInfo.GroupApptTimeInfo>().apply {
                            repeat(parcel.readInt()) {
                                this.add(TimeInfo.GroupApptTimeInfo.CREATOR.createFromParcel(parcel))
                            }
                        },
                        mutableListOf<TimeInfo.GroupApptTimeInfo>().apply {
                            repeat(parcel.readInt()) {
                                this.add(TimeInfo.GroupApptTimeInfo.CREATOR.createFromParcel(parcel))
                            }
                        },
                        mutableListOf<TimeInfo.GroupApptTimeInfo>().apply {
                            repeat(parcel.readInt()) {
                                this.add(TimeInfo.GroupApptTimeInfo.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readParcelable(DayTimesInfo::class.java.classLoader)!!,
                        parcel.readDouble()
                    )

                override fun newArray(size: Int): Array<DayTimesInfo?> = arrayOfNulls(size)
            }
        }

        /**
         * Layout: date, per-day availability, dayType, entry count, then each DayTimesInfo inline
         * in list order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeSerializable(day)
                writeDouble(availabilityPerDay)
                writeParcelable(dayType, flags)
                writeInt(dayTimesInfo.size)
                dayTimesInfo.forEach { it.writeToParcel(this, flags) }
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<GroupAppointmentDayInfo> {
            /**
             * The count read before the entries decides how many inline DayTimesInfo blocks are
             * consumed; a count of 0 gives an empty list.
             */
            override fun createFromParcel(parcel: Parcel): GroupAppointmentDayInfo =
                GroupAppointmentDayInfo(
                    parcel.readSerializable() as LocalDate,
                    parcel.readDouble(),
                    parcel.readParcelable(GroupAppointmentDayInfo::class.java.classLoader)!!,
                    mutableListOf<DayTimesInfo>().apply {
                        repeat(parcel.readInt()) {
                            this.add(DayTimesInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                )

            override fun newArray(size: Int): Array<GroupAppointmentDayInfo?> = arrayOfNulls(size)
        }
    }
}
