/*
 * Converts ShopWithoutAddressResponse values to and from JSON objects with Moshi. Each property is
 * handled by an adapter that is fetched once from the shared Moshi instance when this adapter is
 * constructed. fromJson matches each key to a branch by its position in a fixed option table,
 * parses the value into a nullable local and skips unknown keys. After the object closes, it
 * checks that required values are present and then builds the result. Only photos has a
 * constructor default, so a bitmask records whether it was read; that choice selects either the
 * plain constructor or a reflectively found default-argument constructor, which is cached for
 * later calls. toJson writes every property back under the same JSON names in a fixed order.
 */
package com.privovik.squire.data.features.shops

import com.privovik.squire.data.features.common.PhotoResponse
import java.lang.reflect.Constructor
import java.time.ZoneId
import java.util.Currency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The Moshi instance must be able to supply adapters for ZoneId, Currency, Location, StaticMap,
 * PhotoResponse, WaitingList, BrandShopInfo, BrandResponse and Settings. Moshi has no built-in
 * adapter for ZoneId or Currency, so those must be registered. If any lookup fails, constructing
 * this adapter throws, before any JSON is read.
 */
class ShopWithoutAddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShopWithoutAddressResponse>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson use
     * those positions, so inserting or reordering a name silently shifts every later branch. Four
     * JSON names differ from the property they fill: timezone feeds zoneId, distance_miles feeds
     * distance, waiting_lists feeds waitingLists and brand_shops feeds brandShopInfo.
     */
    private val options: Options = Options.of("id",
            "name",
            "alias",
            "phone",
            "timezone",
            "location",
            "distance_miles",
            "staticMap",
            "photos",
            "currency",
            "allowMultipleServices",
            "allowBookWithAnyBarber",
            "earlyTipping",
            "lateTipping",
            "tipTier1",
            "tipTier2",
            "tipTier3",
            "tipTier4",
            "noDefaultTip",
            "adultsOnly",
            "canCustomerCancel",
            "waitingListEnabled",
            "waiting_lists",
            "waitingListFee",
            "brand_shops",
            "brand",
            "brandId",
            "advanceCancelMins",
            "advanceBookDays",
            "allowBookAndReserve",
            "settings",
            "kind")

    /**
     * A non-null String adapter shared by id and name.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * A nullable String adapter shared by alias, phone and brandId, so all three accept a JSON
     * null.
     */
    private val aliasAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alias")

    private val zoneIdAdapter: JsonAdapter<ZoneId> = moshi.adapter(ZoneId::class.java, emptySet(), "zoneId")

    /**
     * Location is a required property; its adapter is the Location adapter defined alongside this
     * one when Moshi resolves it that way.
     */
    private val locationAdapter: JsonAdapter<ShopWithoutAddressResponse.Location> =
            moshi.adapter(ShopWithoutAddressResponse.Location::class.java, emptySet(), "location")

    /**
     * Uses the boxed Double type, so that a missing or null distance_miles can stay null.
     */
    private val distanceAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")

    /**
     * StaticMap is optional, so a missing key and a JSON null both leave it null.
     */
    private val staticMapAdapter: JsonAdapter<ShopWithoutAddressResponse.StaticMap?> =
            moshi.adapter(ShopWithoutAddressResponse.StaticMap::class.java, emptySet(),
                    "staticMap")

    private val photosAdapter: JsonAdapter<List<PhotoResponse>> =
            moshi.adapter(newParameterizedType(MutableList::class.java, PhotoResponse::class.java), emptySet(),
                    "photos")

    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java, emptySet(), "currency")

    /**
     * A primitive boolean adapter shared by the six required flags: allowMultipleServices,
     * allowBookWithAnyBarber, noDefaultTip, adultsOnly, canCustomerCancel and waitingListEnabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "allowMultipleServices")

    /**
     * A boxed Boolean adapter for the three optional flags: earlyTipping, lateTipping and
     * allowBookAndReserve.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "earlyTipping")

    /**
     * A boxed Int adapter for the four optional tip tiers; intAdapter below is the primitive
     * counterpart used for required ints.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "tipTier1")

    private val waitingListsAdapter: JsonAdapter<List<ShopWithoutAddressResponse.WaitingList>?> =
            moshi.adapter(newParameterizedType(MutableList::class.java,
                    ShopWithoutAddressResponse.WaitingList::class.java), emptySet(), "waitingLists")

    /**
     * A primitive long adapter shared by waitingListFee and advanceCancelMins, both of which are
     * required.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "waitingListFee")

    /**
     * Fills brandShopInfo from the JSON key brand_shops; it is optional and defaults to null when
     * the key is absent.
     */
    private val brandShopInfoAdapter: JsonAdapter<ShopWithoutAddressResponse.BrandShopInfo?> =
            moshi.adapter(ShopWithoutAddressResponse.BrandShopInfo::class.java, emptySet(), "brandShopInfo")

    private val brandAdapter: JsonAdapter<BrandResponse?> =
            moshi.adapter(BrandResponse::class.java, emptySet(), "brand")

    /**
     * A primitive int adapter shared by advanceBookDays and kind, both of which are required.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "advanceBookDays")

    private val settingsAdapter: JsonAdapter<ShopWithoutAddressResponse.Settings?> =
            moshi.adapter(ShopWithoutAddressResponse.Settings::class.java, emptySet(), "settings")

    @Volatile
    private var constructorRef: Constructor<ShopWithoutAddressResponse>? = null

    /**
     * Never returns null despite the nullable return type: it either builds a
     * ShopWithoutAddressResponse or throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ShopWithoutAddressResponse? {
        reader.beginObject()
        // Every local starts as null, so after the loop null means either the key was never seen
        // or, for a nullable property, it was sent as JSON null.
        var id: String? = null
        var name: String? = null
        var alias: String? = null
        var phone: String? = null
        var zoneId: ZoneId? = null
        var location: ShopWithoutAddressResponse.Location? = null
        var distance: Double? = null
        var staticMap: ShopWithoutAddressResponse.StaticMap? = null
        var photos: List<PhotoResponse>? = null
        var currency: Currency? = null
        var allowMultipleServices: Boolean? = null
        var allowBookWithAnyBarber: Boolean? = null
        var earlyTipping: Boolean? = null
        var lateTipping: Boolean? = null
        var tipTier1: Int? = null
        var tipTier2: Int? = null
        var tipTier3: Int? = null
        var tipTier4: Int? = null
        var noDefaultTip: Boolean? = null
        var adultsOnly1: Boolean? = null
        var canCustomerCancel: Boolean? = null
        var waitingListEnabled: Boolean? = null
        var waitingLists: List<ShopWithoutAddressResponse.WaitingList>? = null
        var waitingListFee: Long? = null
        var brandShopInfo: ShopWithoutAddressResponse.BrandShopInfo? = null
        var brand: BrandResponse? = null
        var brandId: String? = null
        var advanceCancelMins: Long? = null
        var advanceBookDays: Int? = null
        var allowBookAndReserve: Boolean? = null
        var settings: ShopWithoutAddressResponse.Settings? = null
        var kind: Int? = null
        // Holds one bit per constructor parameter, and all bits start set. A set bit tells the
        // default-argument constructor to use that parameter's declared default. Only bit 8
        // (photos, the ninth parameter) is ever cleared.
        var mask0 = -1

        // Duplicate keys are not rejected: a later occurrence simply overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required property throws unexpectedNull when its key is present with a JSON
                // null; an absent key is caught after the loop by missingProperty. In both calls
                // the first argument is the Kotlin property name and the second is the JSON name.
                0 -> id = idAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)

                1 -> name = idAdapter.fromJson(reader)
                        ?: throw unexpectedNull("name", "name", reader)

                2 -> alias = aliasAdapter.fromJson(reader)

                3 -> phone = aliasAdapter.fromJson(reader)

                // The JSON key is timezone but the property is zoneId, so errors report both
                // names.
                4 -> zoneId = zoneIdAdapter.fromJson(reader)
                        ?: throw unexpectedNull("zoneId", "timezone", reader)

                5 -> location = locationAdapter.fromJson(reader)
                        ?: throw unexpectedNull("location", "location", reader)

                6 -> distance = distanceAdapter.fromJson(reader)

                7 -> staticMap = staticMapAdapter.fromJson(reader)

                8 -> {
                    // An explicit null for photos is an error, not a request for the default; only
                    // leaving the key out produces the default.
                    photos = photosAdapter.fromJson(reader)
                            ?: throw unexpectedNull("photos", "photos", reader)
                    // Clears bit 8 (0x100) to record that photos was supplied. For example,
                    // starting from -1 (0xFFFFFFFF), the mask becomes 0xFFFFFEFF.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                // Currency is required and is parsed by whatever Currency adapter the Moshi
                // instance provides.
                9 -> currency = currencyAdapter.fromJson(reader)
                        ?: throw unexpectedNull("currency", "currency", reader)

                10 -> allowMultipleServices = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("allowMultipleServices", "allowMultipleServices", reader)

                11 -> allowBookWithAnyBarber = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("allowBookWithAnyBarber", "allowBookWithAnyBarber", reader)

                12 -> earlyTipping = nullableBooleanAdapter.fromJson(reader)

                13 -> lateTipping = nullableBooleanAdapter.fromJson(reader)

                14 -> tipTier1 = integerAdapter.fromJson(reader)

                15 -> tipTier2 = integerAdapter.fromJson(reader)

                16 -> tipTier3 = integerAdapter.fromJson(reader)

                17 -> tipTier4 = integerAdapter.fromJson(reader)

                18 -> noDefaultTip = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("noDefaultTip", "noDefaultTip", reader)

                19 -> adultsOnly1 = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("adultsOnly", "adultsOnly", reader)

                20 -> canCustomerCancel = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("canCustomerCancel", "canCustomerCancel", reader)

                21 -> waitingListEnabled = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("waitingListEnabled", "waitingListEnabled", reader)

                // waitingLists is nullable and has no default, so a missing key and a null both
                // leave it null.
                22 -> waitingLists = waitingListsAdapter.fromJson(reader)

                23 -> waitingListFee = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("waitingListFee", "waitingListFee", reader)

                24 -> brandShopInfo = brandShopInfoAdapter.fromJson(reader)

                25 -> brand = brandAdapter.fromJson(reader)

                26 -> brandId = aliasAdapter.fromJson(reader)

                27 -> advanceCancelMins = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advanceCancelMinutes", "advanceCancelMins", reader)

                28 -> advanceBookDays = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advanceBookDays", "advanceBookDays", reader)

                29 -> allowBookAndReserve = nullableBooleanAdapter.fromJson(reader)

                30 -> settings = settingsAdapter.fromJson(reader)

                // kind is a required int; the primitive adapter is reused from advanceBookDays.
                31 -> kind = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("kind", "kind", reader)

                -1 -> {
                    // An unknown name makes selectName return -1. Both the name and its whole
                    // value, including any nested object or array, must be consumed so the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFEFF only when photos was read. In that case every parameter has a
        // value, and the ordinary constructor can be called directly without reflection.
        if (mask0 == 0xFFFFFEFF.toInt()) {
            // The photos!! inside cannot fail, because the mask bit is cleared only right after
            // photos was assigned a non-null value. Each required value still goes through
            // missingProperty if its key never appeared.
            return ShopWithoutAddressResponse(
                    id = id ?: throw missingProperty("id", "id", reader),
                    name = name ?: throw missingProperty("name", "name", reader),
                    alias = alias,
                    phone = phone,
                    zoneId = zoneId ?: throw missingProperty("zoneId", "timezone", reader),
                    location = location ?: throw missingProperty("location", "location", reader),
                    distance = distance,
                    staticMap = staticMap,
                    photos = photos!!,
                    currency = currency ?: throw missingProperty("currency", "currency", reader),
                    allowMultipleServices = allowMultipleServices ?: throw missingProperty(
                            "allowMultipleServices",
                            "allowMultipleServices",
                            reader),
                    allowBookWithAnyBarber = allowBookWithAnyBarber ?: throw missingProperty(
                            "allowBookWithAnyBarber",
                            "allowBookWithAnyBarber",
                            reader),
                    earlyTipping = earlyTipping,
                    lateTipping = lateTipping,
                    tipTier1 = tipTier1,
                    tipTier2 = tipTier2,
                    tipTier3 = tipTier3,
                    tipTier4 = tipTier4,
                    noDefaultTip = noDefaultTip ?: throw missingProperty("noDefaultTip", "noDefaultTip", reader),
                    adultsOnly = adultsOnly1 ?: throw missingProperty("adultsOnly", "adultsOnly", reader),
                    canCustomerCancel = canCustomerCancel ?: throw missingProperty(
                            "canCustomerCancel",
                            "canCustomerCancel",
                            reader),
                    waitingListEnabled = waitingListEnabled ?: throw missingProperty(
                            "waitingListEnabled",
                            "waitingListEnabled",
                            reader),
                    waitingLists = waitingLists,
                    waitingListFee = waitingListFee ?: throw missingProperty(
                            "waitingListFee",
                            "waitingListFee",
                            reader),
                    brandShopInfo = brandShopInfo,
                    brand = brand,
                    brandId = brandId,
                    advanceCancelMins = advanceCancelMins ?: throw missingProperty("advanceCancelMinutes", "advanceCancelMins", reader),
                    advanceBookDays = advanceBookDays ?: throw missingProperty("advanceBookDays", "advanceBookDays", reader),
                    allowBookAndReserve = allowBookAndReserve,
                    settings = settings,
                    kind = kind ?: throw missingProperty("kind", "kind", reader)
            )
        } else {
            // This branch is reached only when photos is absent, leaving mask0 at -1. The lookup
            // signature must match the synthetic constructor parameter for parameter: primitive
            // types for the non-null Boolean, Int and Long properties, boxed types for the
            // nullable ones, then one Int mask and the marker type.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<ShopWithoutAddressResponse> = constructorRef
                    ?: ShopWithoutAddressResponse::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            ZoneId::class.java,
                            ShopWithoutAddressResponse.Location::class.java,
                            Double::class.javaObjectType,
                            ShopWithoutAddressResponse.StaticMap::class.java,
                            List::class.java,
                            Currency::class.java,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            List::class.java,
                            Long::class.javaPrimitiveType,
                            ShopWithoutAddressResponse.BrandShopInfo::class.java,
                            BrandResponse::class.java,
                            String::class.java,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaObjectType,
                            ShopWithoutAddressResponse.Settings::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // photos is passed as null here; because bit 8 of mask0 is set, the constructor
            // substitutes its declared default. The trailing null fills the marker parameter.
            // Arguments are evaluated before the call, so a missing required value such as id
            // throws before any instance is created.
            return localConstructor.newInstance(
                    id ?: throw missingProperty("id", "id", reader),
                    name ?: throw missingProperty("name", "name", reader),
                    alias, phone,
                    zoneId ?: throw missingProperty("zoneId", "timezone", reader),
                    location ?: throw missingProperty("location", "location", reader),
                    distance,
                    staticMap,
                    photos, currency ?: throw missingProperty("currency", "currency", reader),
                    allowMultipleServices ?: throw missingProperty("allowMultipleServices",
                            "allowMultipleServices",
                            reader),
                    allowBookWithAnyBarber ?: throw missingProperty("allowBookWithAnyBarber",
                            "allowBookWithAnyBarber",
                            reader),
                    earlyTipping,
                    lateTipping,
                    tipTier1,
                    tipTier2,
                    tipTier3,
                    tipTier4,
                    noDefaultTip ?: throw missingProperty("noDefaultTip", "noDefaultTip", reader),
                    adultsOnly1 ?: throw missingProperty("adultsOnly", "adultsOnly", reader),
                    canCustomerCancel ?: throw missingProperty("canCustomerCancel",
                            "canCustomerCancel",
                            reader),
                    waitingListEnabled ?: throw missingProperty("waitingListEnabled",
                            "waitingListEnabled",
                            reader),
                    waitingLists,
                    waitingListFee ?: throw missingProperty("waitingListFee", "waitingListFee", reader),
                    brandShopInfo,
                    brand,
                    brandId, advanceCancelMins ?: throw missingProperty("advanceCancelMinutes",
                    "advanceCancelMins",
                    reader),
                    advanceBookDays ?: throw missingProperty("advanceBookDays", "advanceBookDays", reader),
                    allowBookAndReserve,
                    settings,
                    kind ?: throw missingProperty("kind", "kind", reader),
                    mask0,
                    null)
        }
    }

   /**
    * Writes all 32 properties in option-table order under their JSON names, including the four
    * renamed keys. Nullable properties are passed through as null; whether they appear in the
    * output depends on the writer's serializeNulls setting. A null value_ is rejected, so callers
    * holding a possibly-null value must wrap this adapter with nullSafe().
    */
   override fun toJson(writer: JsonWriter, value_: ShopWithoutAddressResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        idAdapter.toJson(writer, value_.name)
        writer.name("alias")
        aliasAdapter.toJson(writer, value_.alias)
        writer.name("phone")
        aliasAdapter.toJson(writer, value_.phone)
        // Written as timezone, matching the name fromJson reads, so output can be read back by
        // this adapter.
        writer.name("timezone")
        zoneIdAdapter.toJson(writer, value_.zoneId)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("distance_miles")
        distanceAdapter.toJson(writer, value_.distance)
        writer.name("staticMap")
        staticMapAdapter.toJson(writer, value_.staticMap)
        writer.name("photos")
        photosAdapter.toJson(writer, value_.photos)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("allowMultipleServices")
        booleanAdapter.toJson(writer, value_.allowMultipleServices)
        writer.name("allowBookWithAnyBarber")
        booleanAdapter.toJson(writer, value_.allowBookWithAnyBarber)
        writer.name("earlyTipping")
        nullableBooleanAdapter.toJson(writer, value_.earlyTipping)
        writer.name("lateTipping")
        nullableBooleanAdapter.toJson(writer, value_.lateTipping)
        writer.name("tipTier1")
        integerAdapter.toJson(writer, value_.tipTier1)
        writer.name("tipTier2")
        integerAdapter.toJson(writer, value_.tipTier2)
        writer.name("tipTier3")
        integerAdapter.toJson(writer, value_.tipTier3)
        writer.name("tipTier4")
        integerAdapter.toJson(writer, value_.tipTier4)
        writer.name("noDefaultTip")
        booleanAdapter.toJson(writer, value_.noDefaultTip)
        writer.name("adultsOnly")
        booleanAdapter.toJson(writer, value_.adultsOnly)
        writer.name("canCustomerCancel")
        booleanAdapter.toJson(writer, value_.canCustomerCancel)
        writer.name("waitingListEnabled")
        booleanAdapter.toJson(writer, value_.waitingListEnabled)
        writer.name("waiting_lists")
        waitingListsAdapter.toJson(writer, value_.waitingLists)
        writer.name("waitingListFee")
        longAdapter.toJson(writer, value_.waitingListFee)
        writer.name("brand_shops")
        brandShopInfoAdapter.toJson(writer, value_.brandShopInfo)
        writer.name("brand")
        brandAdapter.toJson(writer, value_.brand)
        writer.name("brandId")
        aliasAdapter.toJson(writer, value_.brandId)
        writer.name("advanceCancelMins")
        longAdapter.toJson(writer, value_.advanceCancelMins)
        writer.name("advanceBookDays")
        intAdapter.toJson(writer, value_.advanceBookDays)
        writer.name("allowBookAndReserve")
        nullableBooleanAdapter.toJson(writer, value_.allowBookAndReserve)
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.name("kind")
        intAdapter.toJson(writer, value_.kind)
        writer.endObject()
    }

    /**
     * The builder capacity of 48 is exactly the length of the label, so no buffer growth occurs.
     */
    override fun toString(): String = buildString(48) {
        append(
                "GeneratedJsonAdapter(ShopWithoutAddressResponse)")
    }
}
