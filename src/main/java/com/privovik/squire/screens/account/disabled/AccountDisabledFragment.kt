/*
 * Shows a disabled customer's avatar, name, contact details and disable date, and turns the
 * Restore and Cancel buttons into messages for AccountDisabled.update. The customer comes in
 * through newInstance and is kept by an argument delegate. It reaches Deps through
 * AccountDisabledModule's binding. The view model owns the state, and render fills the bound views
 * from a State.
 */
package com.privovik.squire.screens.account.disabled

import android.os.Bundle
import android.view.View
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.insets.applyTopInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.toE164
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingProperty
import com.privovik.resources.Text
import com.privovik.squire.data.features.customers.DisabledCustomer
import com.privovik.squire.databinding.FragmentAccountDisabledBinding
import com.privovik.squire.screens.account.disabled.AccountDisabled.Deps
import com.privovik.squire.screens.account.disabled.AccountDisabled.Msg
import com.privovik.squire.screens.account.disabled.AccountDisabled.State
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squirecutzconnect.R
import navigation.Navigator
import toothpick.config.Module

class AccountDisabledFragment : EffektFragment<State, Msg, Deps>(R.layout.fragment_account_disabled) {
    /**
     * Installs the module that binds this fragment's customer, so the Deps factory can resolve
     * DisabledCustomer in this scope.
     */
    override val modules: Array<Module>
        get() = arrayOf<Module>().plus(AccountDisabledModule(this))

    override val viewModel: AccountDisabledViewModel by viewModel()

    /**
     * Resolved lazily under FlowNavigation's canonical name, the same name the Deps factory uses,
     * so both read one named binding.
     */
    override val router: Navigator by lazy { scope.getInstance(Navigator::class.java, FlowNavigation::class.java.canonicalName) }

    companion object {
        /**
         * Sets the customer on a new fragment; the module's provider later reads this same
         * property.
         */
        fun newInstance(disabledCustomer: DisabledCustomer) = AccountDisabledFragment().apply { this.disabledCustomer = disabledCustomer }
    }

    internal var disabledCustomer: DisabledCustomer by FragmentArgumentDelegate()

    override val animation: FragmentAnimation = FragmentAnimation.Fading.DEFAULT

    /**
     * Binds to requireView(), so it works only once the view exists.
     */
    private val binding by viewBindingProperty { FragmentAccountDisabledBinding.bind(requireView()) }

    override fun applyInsetsToViews() {
        binding.container.applyTopInsets()
        applyDefaultBottomInsets(binding.container)
    }

    override fun State.render() {
        val state = this
        with(binding) {
            // The url is null when the customer has no photos.
            barberAvatar.setState(SquireAvatarView.State.Load(
                name = state.disabledCustomer.customer.name.fullName,
                url = state.disabledCustomer.customer.photos.firstOrNull()?.url
            ))

            // resolving a text needs an attached context
            barberName.text = Text.PlainText(state.disabledCustomer.customer.name.displayName)
                .also { requireContext() }
                .value

            val email = state.disabledCustomer.customer.email?.let { Text.PlainText(it) }
            // A missing email hides the row and also sets its text to null.
            barberEmail.visibility = if (email != null) View.VISIBLE else View.GONE
            barberEmail.text = email?.also { requireContext() }?.value

            // The phone is converted with toE164 before display; a missing one is hidden the same
            // way.
            val phone = state.disabledCustomer.customer.phone?.let { Text.PlainText(it.toE164()) }
            barberPhone.visibility = if (phone != null) View.VISIBLE else View.GONE
            barberPhone.text = phone?.also { requireContext() }?.value

            // With no disabledAt the chain yields null and the date text is cleared; otherwise a
            // TemporalText with that string resource is resolved against the context.
            state.disabledCustomer.disabledAt?.let { Text.TemporalText(it, R.string.account_already_disabled_at_date_time_format) }
                ?.resolve(requireContext())
                .also {
                    barberDisableDate.text = it
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Taps only dispatch messages; update ignores any that arrive after the first close.
            buttonRestoreAccount.setOnClickListener {
                dispatchMessage(Msg.RestoreAccount)
            }
            buttonCancel.setOnClickListener {
                dispatchMessage(Msg.CloseScreen)
            }
        }
    }
}
