/*
 * Describes a phone-number input row whose value is a parsed PhoneNumber. Every field except
 * defaultCountryIsoCode overrides InputListItem, and the defaults give an enabled, unfocused row
 * with no error, value or background.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

data class PhoneInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = listOf(),
    override val title: Text,
    override val hint: Text,
    val defaultCountryIsoCode: String?,
    override val error: Text? = null,
    override val value: PhoneNumber? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false
) : InputListItem<PhoneNumber>()
