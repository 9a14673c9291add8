/*
 * Declares the state, inputs, messages and effects of the profile screen, and routes its button
 * actions to action objects. Inputs is a shared flow of Input values such as a newly picked avatar
 * file, and HandleInputs wraps one Input as a Msg. The save and upload effects each wrap one
 * effect result in a single-item flow, while the two subscribe effects delegate to effect objects
 * that build their flows. The extension functions at the end each hand the state to an action
 * object and invoke it.
 */
package com.privovik.squire.screens.account.details

import android.os.Parcelable
import com.privovik.alerts.AlertShower
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * The customer's profile: name edited in place, avatar uploaded, and the ways to the phone,
 * notification and deletion screens.
 */
object AccountDetails {

    /**
     * customer is nullable, matching CustomerUpdated, which can carry null; isActive defaults to
     * true, so callers may omit it.
     */
    @Parcelize
    data class State(
        val customer: Customer?,
        val nameEditMode: NameEditMode,
        val avatarUploadingState: AvatarUploadingState,
        val isActive: Boolean = true,
    ) : Parcelable {
        enum class NameEditMode { Idle, Editing, Saving }

        /**
         * Sealed with Parcelable subtypes so the upload state can be saved inside State.
         */
        sealed class AvatarUploadingState : Parcelable {
            @Parcelize
            data object Idle : AvatarUploadingState()

            /** The local file being uploaded, shown in place of the stored photo meanwhile. */
            @Parcelize
            data class Uploading(val avatar: String) : AvatarUploadingState() {
                /**
                 * Returns avatar unchanged, so it is never null here despite the nullable type.
                 */
                val url: String? get() = avatar
            }
        }
    }

    sealed class Input {
        data class NewAvatarFileSelected(val file: String) : Input()
    }

    /** One instance per account flow scope: the flow emits, the screen collects. */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow() {
        /**
         * Returns this same flow under a property name; as a default MutableSharedFlow it keeps no
         * replay, so a file emitted before the screen collects is dropped.
         */
        val events: MutableSharedFlow<Input> get() = this
    }

    sealed interface Msg {
        data class HandleInputs(val input: Input) : Msg
        data class OnNameFocusChanged(val focused: Boolean) : Msg
        data class CustomerNameChangeResult(val result: Try<Customer>) : Msg
        data class CustomerAvatarChangeResult(val result: Try<Customer>) : Msg
        data class CustomerUpdated(val customer: Customer?) : Msg
        data class OnBackStackChanged(val backStackSize: Int) : Msg

        /**
         * Declared as classes with no fields rather than objects, so each click creates a new
         * instance.
         */
        sealed class UserActions : CanBeThrottledByTimestampMsg(), Msg {
            class OnChangeAvatarClicked : UserActions()
            class OnChangeEmailClicked : UserActions()
            class OnChangeNotificationsClicked : UserActions()
            class OnChangePasswordClicked : UserActions()
            class OnChangePhoneClicked : UserActions()
            class OnCloseClicked : UserActions()
            class OnDeleteAccountRequested : UserActions()
            class OnSaveCustomerNameRequested(val firstName: String, val lastName: String) : UserActions()
        }
    }

    class Deps @Inject constructor(
        val inputs: Inputs,
        val navigator: Navigator,
        val customersRepository: CustomersRepository,
        val currentCustomerRepository: CurrentCustomerV3Repository,
        val errorDelegate: ErrorDelegate,
        val alertShowerInputs: AlertShower.Inputs,
    )

    object Effects {
        /**
         * Creates a new InputsEffect on each run and invokes it with the same scope and deps.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ scope, deps -> InputsEffect()(scope, deps) })

        object SubscribeToCustomerInformationUpdates : Effekt<Deps, Msg> by Effekt({ scope, deps ->
            CustomerInformationUpdatesEffect()(scope, deps)
        })

        /**
         * Runs SaveCustomerNameEffect once and wraps its single result in flowOf; the call sits
         * inside the Effekt lambda, so nothing happens until the effect runs.
         */
        data class SaveCustomerName(val customer: Customer, val name: Name) : Effekt<Deps, Msg> by Effekt({ scope, deps ->
            flowOf(SaveCustomerNameEffect(customer, name)(scope, deps))
        })

        /**
         * Same shape as SaveCustomerName: a one-item flow holding the result of uploading this
         * avatar string for this customer.
         */
        data class UploadCustomerAvatar(val customer: Customer, val avatar: String) : Effekt<Deps, Msg> by Effekt({ scope, deps ->
            flowOf(UploadCustomerAvatarEffect(customer, avatar)(scope, deps))
        })
    }

    /** Runs one of the screen's actions, each a state with the effect it starts. */
    @Suppress("UNCHECKED_CAST")
    fun handleAction(state: State, action: () -> Any?): Upd<State, Msg, Deps> = action() as Upd<State, Msg, Deps>

}

/**
 * Each extension builds an action object around the current state and invokes it at once;
 * handleAction casts what an action returns to Upd, checking only the raw Upd type at runtime.
 * Email and password go to ClearEffectsAction and ClearEffectsAction2 respectively.
 */
internal fun AccountDetails.State.onChangeAvatarClicked() = TakePhotoAction(this)()
internal fun AccountDetails.State.onChangeEmailClicked() = ClearEffectsAction(this)()
internal fun AccountDetails.State.onChangePasswordClicked() = ClearEffectsAction2(this)()
internal fun AccountDetails.State.onChangeNotificationsClicked() = EditNotificationsAction(this)()
internal fun AccountDetails.State.onChangePhoneClicked() = EditPhoneAction(this)()
internal fun AccountDetails.State.onCloseClicked() = ExitAction(this)()
internal fun AccountDetails.State.onDeleteAccountRequested() = DisableOrDeleteAction(this)()
