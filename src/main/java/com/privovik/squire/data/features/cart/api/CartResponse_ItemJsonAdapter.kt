/*
 * Converts between JSON objects and CartResponse.Item values with Moshi's streaming reader and
 * writer. fromJson puts each known key into a local nullable variable and skips unknown keys. It
 * builds the Item only after the object closes, so the order of keys in the input does not matter.
 * toJson writes all nine fields in a fixed order through the same per-type adapters, which are
 * resolved once from the Moshi instance when this adapter is constructed. The required fields id,
 * name, priceWithoutTaxes and subItems throw an exception when they hold an explicit null and when
 * they are absent.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("MemberVisibilityCanBePrivate")
internal class CartResponse_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartResponse.Item>() {
    /**
     * The reader must be positioned at the start of an object. Values are held in locals until
     * endObject, so a missing required field is detected only after the whole object has been
     * read. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CartResponse.Item {
        var id: String? = null
        var referenceId: String? = null
        var name: String? = null
        var barber: CartResponse.Barber? = null
        var availableTips: List<CartResponse.Tip>? = null
        var priceWithoutTaxes: Long? = null
        var defaultTip: CartResponse.Tip? = null
        var tipAmount: Long? = null
        var subItems: List<CartResponse.Item.SubItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name within options, or -1 for any name not
            // listed there, so the branch numbers must follow the order of options.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit JSON null for a required field is rejected at once, and the
                    // error names the field and the reader's current path.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> referenceId = referenceIdAdapter.fromJson(reader)
                2 -> {
                    // name is decoded with idAdapter because both id and name are plain non-null
                    // String values.
                    name = idAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> barber = barberAdapter.fromJson(reader)
                4 -> availableTips = availableTipsAdapter.fromJson(reader)
                5 -> {
                    priceWithoutTaxes = priceWithoutTaxesAdapter.fromJson(reader)
                    if (priceWithoutTaxes == null) throw Util.unexpectedNull("priceWithoutTaxes",
                        "priceWithoutTaxes", reader)
                }
                6 -> defaultTip = defaultTipAdapter.fromJson(reader)
                7 -> tipAmount = tipAmountAdapter.fromJson(reader)
                8 -> {
                    subItems = subItemsAdapter.fromJson(reader)
                    if (subItems == null) throw Util.unexpectedNull("subItems", "subItems", reader)
                }
                -1 -> {
                    // An unknown key is skipped together with its whole value, including nested
                    // objects and arrays, so extra fields in the payload do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared, which gives a
        // missing-property error rather than an unexpected-null one. Optional fields are passed
        // through as null.
        return CartResponse.Item(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            referenceId = referenceId,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            barber = barber,
            availableTips = availableTips,
            priceWithoutTaxes = priceWithoutTaxes ?: throw Util.missingProperty("priceWithoutTaxes",
                "priceWithoutTaxes", reader),
            defaultTip = defaultTip,
            tipAmount = tipAmount,
            subItems = subItems ?: throw Util.missingProperty("subItems", "subItems", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CartResponse.Item?) {
        when (value) {
            // A null Item cannot be written directly; callers must wrap this adapter with
            // nullSafe() to emit JSON null.
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("id")
                idAdapter.toJson(writer, value.id)
                writer.name("referenceId")
                referenceIdAdapter.toJson(writer, value.referenceId)
                writer.name("name")
                idAdapter.toJson(writer, value.name)
                // Nullable fields such as barber still get their name written. Whether a null
                // value then appears in the output depends on the writer's serializeNulls setting.
                writer.name("barber")
                barberAdapter.toJson(writer, value.barber)
                writer.name("availableTips")
                availableTipsAdapter.toJson(writer, value.availableTips)
                writer.name("priceWithoutTaxes")
                priceWithoutTaxesAdapter.toJson(writer, value.priceWithoutTaxes)
                writer.name("defaultTip")
                defaultTipAdapter.toJson(writer, value.defaultTip)
                writer.name("tipAmount")
                tipAmountAdapter.toJson(writer, value.tipAmount)
                writer.name("subItems")
                subItemsAdapter.toJson(writer, value.subItems)
                writer.endObject()
            }
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CartResponse.Item"})"

    /**
     * The position of each key here is the index that fromJson matches. Reordering these entries
     * means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "referenceId",
        "name",
        "barber",
        "availableTips",
        "priceWithoutTaxes",
        "defaultTip",
        "tipAmount",
        "subItems",
    )

    /**
     * Shared by id and name, and typed as a non-null String.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val referenceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "referenceId")

    private val barberAdapter: JsonAdapter<CartResponse.Barber?> = moshi.adapter(CartResponse.Barber::class.java,
        emptySet(), "barber")

    /**
     * Types.newParameterizedType gives Moshi the full List<Tip> type, so each array element is
     * decoded by the Tip adapter.
     */
    private val availableTipsAdapter: JsonAdapter<List<CartResponse.Tip>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CartResponse.Tip::class.java), emptySet(),
            "availableTips")

    /**
     * Long::class.java is the primitive long, and its adapter rejects JSON null, which suits the
     * required priceWithoutTaxes.
     */
    private val priceWithoutTaxesAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "priceWithoutTaxes")

    private val defaultTipAdapter: JsonAdapter<CartResponse.Tip?> = moshi.adapter(CartResponse.Tip::class.java,
        emptySet(), "defaultTip")

    /**
     * javaObjectType selects the boxed Long adapter, which accepts JSON null, so tipAmount may be
     * null or absent.
     */
    private val tipAmountAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "tipAmount")

    private val subItemsAdapter: JsonAdapter<List<CartResponse.Item.SubItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CartResponse.Item.SubItem::class.java), emptySet(), "subItems")
}
