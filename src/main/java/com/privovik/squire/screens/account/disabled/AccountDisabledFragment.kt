package com.privovik.squire.screens.account.disabled

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.insets.applyTopInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.toE164
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBinding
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
     * This module supplies DisabledCustomer to Deps from this fragment.
     */
    override val modules: Array<Module>
        get() = arrayOf<Module>().plus(AccountDisabledModule(this))

    private val viewModel: AccountDisabledViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[AccountDisabledViewModel::class.java]
    }
    override fun getViewModel(): EffektViewModel<*, *, *> = viewModel

    /**
     * The key must match the FlowNavigation name used when Deps is built, so both use the same
     * navigator.
     */
    override val router: Navigator by lazy { scope.getInstance(Navigator::class.java, FlowNavigation::class.java.canonicalName) }

    companion object

    /**
     * The module's provider reads this when Deps is created, so it must be set before then.
     */
    internal var disabledCustomer: DisabledCustomer by FragmentArgumentDelegate()

    override val animation: FragmentAnimation = FragmentAnimation.Fading.DEFAULT

    private val binding by viewBinding { FragmentAccountDisabledBinding.bind(requireView()) }

    override fun applyInsetsToViews() {
        binding.container.applyTopInsets()
        binding.container.applyDefaultBottomInsets()
    }

    override fun renderAndLog(state: State) {
        with(binding) {
            // The avatar loads from the photo URL when there is one. The full name is always
            // passed alongside it.
            barberAvatar.setState(SquireAvatarView.State.Load(
                fullName = state.disabledCustomer.customer.name.fullName,
                imageUrl = state.disabledCustomer.customer.photo?.url
            ))

            // resolving a text needs an attached context
            barberName.text = Text.PlainText(state.disabledCustomer.customer.name.displayName)
                .also { requireContext() }
                .text

            val email = state.disabledCustomer.customer.email?.let { Text.PlainText(it) }
            // Email is optional. Without one, the field is hidden and its text is cleared.
            barberEmail.visibility = if (email != null) View.VISIBLE else View.GONE
            barberEmail.text = email?.also { requireContext() }?.text

            // A phone number is shown in E.164 form. Without one, the field is hidden.
            val phone = state.disabledCustomer.customer.phone?.let { Text.PlainText(it.toE164()) }
            barberPhone.visibility = if (phone != null) View.VISIBLE else View.GONE
            barberPhone.text = phone?.also { requireContext() }?.text

            // The disable time is formatted through a string resource, which needs a context.
            Text.TemporalText(state.disabledCustomer.disabledAt, R.string.account_already_disabled_at_date_time_format)
                .resolve(requireContext())
                .also {
                    barberDisableDate.text = it
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Clicks only send messages. After the first one closes the screen, later taps change
            // nothing.
            buttonRestoreAccount.setOnClickListener {
                sendMsg(Msg.RestoreAccount)
            }
            buttonCancel.setOnClickListener {
                sendMsg(Msg.CloseScreen)
            }
        }
    }
}
