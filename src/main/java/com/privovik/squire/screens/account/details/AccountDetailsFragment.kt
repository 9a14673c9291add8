/*
 * Renders the account details screen from AccountDetails.State and turns taps, back presses,
 * keyboard changes and back stack changes into AccountDetails.Msg values sent through
 * dispatchMessage. Through EffektFragment overrides it supplies its injection modules, the view
 * model, the back press action, the inset setup and a render function for state. NameEditMode
 * drives the form. Idle and Saving dismiss the keyboard and show the delete button, Editing shows
 * the save button, and Saving disables the whole view tree. The back stack listener is added in
 * onViewCreated and removed in onDestroyView, so it lives only as long as the view.
 */
package com.privovik.squire.screens.account.details

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.PersistentInsetType
import com.privovik.common.insets.TopInsetConfig
import com.privovik.common.insets.applyBottomMarginInsets
import com.privovik.common.insets.applyInsets
import com.privovik.common.insets.applyInsetsWithConfig
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.setEnabledRecursive
import com.privovik.common.utils.viewBindingProperty
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentAccountDetailsBinding
import com.privovik.squire.screens.account.details.AccountDetails.State.AvatarUploadingState
import com.privovik.squire.screens.account.details.AccountDetails.State.NameEditMode
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.utils.bindText
import com.google.i18n.phonenumbers.PhoneNumberUtil
import toothpick.config.Module

class AccountDetailsFragment :
    EffektFragment<AccountDetails.State, AccountDetails.Msg, AccountDetails.Deps>(
        R.layout.fragment_account_details
    ) {
    override val transition = FragmentTransition.verticalSlide()
    override val animation = FragmentAnimation.Modal.DEFAULT

    /**
     * The binding is built from requireView(), so it must only be read while the fragment has a
     * view, between onViewCreated and onDestroyView.
     */
    val binding: FragmentAccountDetailsBinding by viewBindingProperty {
        FragmentAccountDetailsBinding.bind(requireView())
    }
    private val detailsViewModel: AccountDetailsViewModel by viewModel()

    /**
     * A back press sends the same message as the close button, so both exits go through one
     * handler in the view model.
     */
    private val backButtonCallback: () -> Unit = {
        dispatchMessage(AccountDetails.Msg.UserActions.OnCloseClicked())
    }

    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        // Sends the absolute entry count of the parent manager, not a change, so each message
        // carries the full current depth.
        dispatchMessage(AccountDetails.Msg.OnBackStackChanged(parentFragmentManager.backStackEntryCount))
    }

    /**
     * Builds a new array with AccountDetailsModule each time the property is read.
     */
    override val modules: Array<Module> get() = emptyArray<Module>() + AccountDetailsModule()

    override val viewModel: EffektViewModel<AccountDetails.State, AccountDetails.Msg, AccountDetails.Deps> get() = detailsViewModel

    override val backPressAction get() = backButtonCallback

    override fun applyInsetsToViews() {
        // The root gets top padding for the status bar, and on every inset pass the IME bottom
        // inset is turned into a boolean. A bottom of 0 reports false, and any positive height
        // reports true.
        binding.profileRoot.applyInsets(
            InsetsConfig(topConfig = TopInsetConfig.paddingConfig)
        ) { insets ->
            // The keyboard being shown means one of the name fields is focused
            dispatchMessage(
                AccountDetails.Msg.OnNameFocusChanged(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0)
            )
        }

        binding.deleteAccountButton.applyBottomMarginInsets()
        // The save button keeps a persistent bottom margin and is translated by the IME height, so
        // it stays above the keyboard while a name is being edited.
        applyInsetsWithConfig(binding.profileSaveButton,
            config = InsetsConfig(
                bottomConfig = BottomInsetConfig(
                    PersistentInsetType.Margin,
                    BottomInsetConfig.ImeInsetType.TranslateIme
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener {
            dispatchMessage(AccountDetails.Msg.UserActions.OnCloseClicked())
        }
        binding.avatarContainer.setOnClickListener {
            dispatchMessage(AccountDetails.Msg.UserActions.OnChangeAvatarClicked())
        }
        binding.editEmail.setOnClickListener {
            dispatchMessage(AccountDetails.Msg.UserActions.OnChangeEmailClicked())
        }
        binding.editPhone.setOnClickListener {
            dispatchMessage(AccountDetails.Msg.UserActions.OnChangePhoneClicked())
        }
        binding.changePassword.setOnClickListener {
            dispatchMessage(AccountDetails.Msg.UserActions.OnChangePasswordClicked())
        }
        binding.notifications.setOnClickListener {
            dispatchMessage(AccountDetails.Msg.UserActions.OnChangeNotificationsClicked())
        }
        // Both names are read from the text fields at click time, not from state, so unsaved
        // typing is what gets submitted.
        binding.profileSaveButton.setOnClickListener {
            dispatchMessage(
                AccountDetails.Msg.UserActions.OnSaveCustomerNameRequested(
                    binding.editName.text.toString(),
                    binding.editLastName.text.toString()
                )
            )
        }
        binding.deleteAccountButton.setOnClickListener {
            dispatchMessage(AccountDetails.Msg.UserActions.OnDeleteAccountRequested())
        }

        // These rows and their dividers are hidden once here, and render never sets them, so they
        // stay hidden for the life of the view.
        binding.editEmail.isVisible = false
        binding.dividerEmail.isVisible = false
        binding.changePassword.isVisible = false
        binding.dividerPassword.isVisible = false

        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView so no back stack change reaches a fragment without a
        // view.
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun AccountDetails.State.render() {
        val state = this
        // When customer is null nothing is updated, and the views keep whatever they last showed.
        state.customer?.let { details ->
            when (state.nameEditMode) {
                NameEditMode.Idle,
                NameEditMode.Saving -> {
                    val context = binding.getBindingContext()
                    // Hiding the keyboard brings the IME inset back to 0, so the inset callback
                    // then reports that no name field is focused.
                    hideKeyboard(context, binding.root)
                    binding.editName.clearFocus()
                    binding.editLastName.clearFocus()
                    when (state.nameEditMode) {
                        // Only Idle copies the stored name into the fields, with null parts shown
                        // as empty text. Saving leaves the typed text untouched while the save is
                        // in flight.
                        NameEditMode.Idle -> {
                            binding.editName.setText(details.name.firstName.orEmpty())
                            binding.editLastName.setText(details.name.lastName.orEmpty())
                        }
                        // The outer branch only reaches this point with Idle or Saving, so this
                        // branch exists to keep the when exhaustive.
                        NameEditMode.Editing,
                        NameEditMode.Saving -> {
                            // No op
                        }
                    }
                    binding.profileSaveButton.isVisible = false
                    binding.deleteAccountButton.isVisible = true
                }
                NameEditMode.Editing -> {
                    // Focus moves to the first name only when neither field has it, so a re-render
                    // never pulls focus away from the last name field.
                    if (!binding.editName.hasFocus() && !binding.editLastName.hasFocus()) {
                        binding.editName.requestFocus()
                    }
                    binding.profileSaveButton.isVisible = true
                    binding.deleteAccountButton.isVisible = false
                }
            }

            // The URL is chosen in order. With Uploading(url) that url is used. With Idle it falls
            // back to the first stored photo's url. With no photos it is null, and only the name
            // is passed.
            binding.avatar.setState(
                SquireAvatarView.State.Load(
                    name = details.name.fullName,
                    url = when (val uploadingState = state.avatarUploadingState) {
                        // While uploading, the uploading image takes precedence over the stored photo
                        is AvatarUploadingState.Idle -> null
                        is AvatarUploadingState.Uploading -> uploadingState.url
                    } ?: details.photos.firstOrNull()?.url
                )
            )

            // The spinner follows the upload state alone and does not depend on whether a URL was
            // found.
            binding.avatarProgress.isVisible =
                state.avatarUploadingState is AvatarUploadingState.Uploading

            binding.email.bindText(details.email?.let { Text.PlainText(it) })
            binding.phone.bindText(
                details.phone?.let {
                    // A null phone binds null text. Otherwise the number is formatted with
                    // PhoneNumberUtil in INTERNATIONAL style.
                    Text.PlainText(PhoneNumberUtil.getInstance().format(it, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL))
                }
            )

            // Runs after all other updates. It enables every child in Idle and Editing and
            // disables them in Saving, which blocks taps and typing until the save finishes.
            binding.root.setEnabledRecursive(
                when (state.nameEditMode) {
                    NameEditMode.Idle,
                    NameEditMode.Editing -> true
                    NameEditMode.Saving -> false
                }
            )
        }
    }

    companion object
}
