/*
 * Builds a list delegate that inflates the contact-information form, fills its first name, last
 * name, email and phone inputs from a ContactInformationListItem, and reports each edit back
 * through dispatch as a ContactInformation.Msg. The first lambda inflates the layout and wraps the
 * four required input views in a binding, and the second accepts items by type alone. The third
 * lambda attaches the text and phone listeners and then registers a bind block. That block writes
 * field values only when there are no payloads, but it applies the enabled state, the email lock
 * icon and the error flags on every bind.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovik.common.toE164
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemContactInformationBinding
import com.privovik.squireui.inputs.SquireEmailInput
import com.privovik.squireui.inputs.SquirePhoneInput
import com.privovik.squireui.inputs.SquireTextInput
import com.privovik.squireui.utils.dpToPx
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import sm.u
import sm.v
import sm.w

fun contactInformationDelegate(dispatch: (ContactInformation.Msg) -> Unit) = sm.c_2<ContactInformationListItem, Any, ComponentItemContactInformationBinding>(
  { inflater, root ->
    val v = inflater.inflate(R.layout.component_item_contact_information, root, false)
    // A null lookup result throws NullPointerException with the resource name, so a layout missing
    // any of the four IDs fails at inflation instead of at bind time.
    val emailInput = yi.ViewFinder.findChildViewById(v, R.id.emailInput) as SquireEmailInput?
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(
          v.resources.getResourceName(
            R.id.emailInput
          )
        )
      )
    val firstNameInput = yi.ViewFinder.findChildViewById(v, R.id.firstNameInput) as SquireTextInput?
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(
          v.resources.getResourceName(
            R.id.firstNameInput
          )
        )
      )
    val lastNameInput = yi.ViewFinder.findChildViewById(v, R.id.lastNameInput) as SquireTextInput?
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(
          v.resources.getResourceName(
            R.id.lastNameInput
          )
        )
      )
    val phoneInput = yi.ViewFinder.findChildViewById(v, R.id.phoneInput) as SquirePhoneInput?
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(
          v.resources.getResourceName(
            R.id.phoneInput
          )
        )
      )
    // The root view must be a ConstraintLayout, or the cast throws ClassCastException.
    ComponentItemContactInformationBinding(v as ConstraintLayout, emailInput, firstNameInput, lastNameInput, phoneInput)
  },
  { item, items, position -> item is ContactInformationListItem },
  {
    // afterTextChanged sends the whole current text, so every edit dispatches a new message with
    // the complete value.
    u.firstNameInput.input.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        dispatch(ContactInformation.Msg.OnFirstNameChanged(s.toString()))
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
    u.lastNameInput.input.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        dispatch(ContactInformation.Msg.OnLastNameChanged(s.toString()))
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
    // Phone edits are sent in E.164 form, and a null number becomes an empty string, so clearing
    // the field dispatches OnPhoneChanged("").
    u.phoneInput.onPhoneChangeListener = { _, number ->
      dispatch(ContactInformation.Msg.OnPhoneChanged(number?.toE164() ?: ""))
    }
    // Converts 200 dp to pixels to cap the height of the country list.
    u.phoneInput.setCountriesInputMaxHeight(w.resources.dpToPx(200))
    u.emailInput.input.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        dispatch(ContactInformation.Msg.OnEmailChanged(s.toString()))
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
    u { payloads ->
      val binding = u
      val item = v()

      // Values are written only on a full bind with an empty payload list, and partial binds leave
      // the typed text alone. Null fields are skipped, so the input keeps its current text.
      if (payloads.isEmpty()) {
        item.info.firstName?.let { firstName -> binding.firstNameInput.setInputValue(firstName) }
        item.info.lastName?.let { lastName -> binding.lastNameInput.setInputValue(lastName) }
        item.info.email?.let { email -> binding.emailInput.setInputValue(email) }
        item.info.phone?.let {
          val phoneUtil = PhoneNumberUtil.getInstance()
          val phone = PhoneNumber()
          try {
            // Stored numbers are parsed with "US" as the default region. An unparseable string is
            // swallowed, and the phone input keeps its previous value.
            phoneUtil.parse(it, "US", phone)
            binding.phoneInput.setInputValue(phone)
          } catch (e: NumberParseException) {
          }
        }
      }


      binding.firstNameInput.input.isEnabled = item.enabled
      binding.lastNameInput.input.isEnabled = item.enabled
      binding.phoneInput.isEnabled = item.enabled

      binding.emailInput.endIconMode =
        if (item.emailLocked) -1 else 0

      binding.emailInput.endIconDrawable = if (item.emailLocked) {
        ContextCompat.getDrawable(
          binding.emailInput.context,
          R.drawable.ic_lock_full
        )
      } else {
        null
      }

      // The tint is set on every bind, whether or not the email is locked. MaterialColors uses
      // "ThemeColor" only in the error it raises when the attribute cannot be resolved.
      binding.emailInput.endIconTintList = ColorStateList.valueOf(
        MaterialColors.getColor(
          binding.emailInput.context,
          R.attr.squireColorDisabledLabel,
          "ThemeColor"
        )
      )

      // Email is editable only when it is unlocked and the item is enabled. For example,
      // enabled=true with emailLocked=true disables it.
      binding.emailInput.input.isEnabled = !item.emailLocked && item.enabled

      // Passing null clears the error, and a set flag supplies an empty error text, so no message
      // is shown.
      binding.phoneInput.setError(if (item.info.phoneError) "" else null)
      binding.emailInput.setError(if (item.info.emailError) "" else null)

    }
  },
  { LayoutInflater.from(it.context) }
)
