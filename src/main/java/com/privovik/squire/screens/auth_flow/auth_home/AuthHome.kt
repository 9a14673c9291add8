/*
 * Declares the state, messages, outputs, dependencies and side effects of a sign-in home screen
 * driven by messages. A click or result arrives as a Msg, and the screen answers with Effects.
 * StartSignInWithGoogle only launches Google sign-in. SubscribeToActivityResult turns each
 * activity result into a GoogleSignInActivityResult. SignInWithGoogleIdToken and LoadCustomerState
 * each emit one result message carrying a Try. SendSignedInInfoToAuthManager and NotifyParent emit
 * nothing; NotifyParent hands an Output to the ParentListener injected through Deps.
 */
package com.privovik.squire.screens.auth_flow.auth_home

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import com.privovik.alerts.AlertShower
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.CanBeThrottledByTimestamp
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.android.main.ActivityResultProvider
import com.privovik.squire.data.GoogleSignInService
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.customers.DisabledCustomer
import com.privovik.squire.data.features.sign_in.SignInInfo
import com.privovik.squire.data.features.sign_in.SignInV3Repository
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.data.network.error.ErrorDelegate
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import navigation.Navigator

object AuthHome {

	data class State(
		val allowAccountRestoration: Boolean,
		val isProcessing: Boolean = false,
		val shouldShowGooglePlay: Boolean
	) : Parcelable {
		override fun describeContents(): Int = 0

		/**
		 * Writes the fields in the same order createFromParcel reads them, one int per boolean.
		 * For example, State(true, false, true) writes 1, 0, 1, and reordering either side would
		 * swap fields on restore.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(if (allowAccountRestoration) 1 else 0)
			out.writeInt(if (isProcessing) 1 else 0)
			out.writeInt(if (shouldShowGooglePlay) 1 else 0)
		}

		/**
		 * Returns a copy, so the other two flags keep their values.
		 */
		fun withProcessing(isProcessing: Boolean) = copy(isProcessing = isProcessing)

		companion object {
			// Android looks up a static CREATOR field on Parcelable classes, and @JvmField exposes
			// it as that field rather than as a getter.
			@JvmField
			val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
				override fun createFromParcel(input: Parcel): State {
					// Any nonzero int reads back as true, so only 0 restores false.
					return State(
						allowAccountRestoration = input.readInt() != 0,
						isProcessing = input.readInt() != 0,
						shouldShowGooglePlay = input.readInt() != 0
					)
				}

				// All entries start as null, with the requested length.
				override fun newArray(size: Int): Array<State?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	sealed class Msg {
		/**
		 * timestamp is stamped at construction with elapsedRealtime, which ignores wall-clock
		 * changes, so a clock change cannot break timestamp throttling.
		 */
		data class Close @JvmOverloads constructor(
			override val timestamp: Long = SystemClock.elapsedRealtime()
		) : Msg(), CanBeThrottledByTimestamp

		sealed class ViewClicked : Msg() {
			data class SignIn @JvmOverloads constructor(
				override val timestamp: Long = SystemClock.elapsedRealtime()
			) : ViewClicked(), CanBeThrottledByTimestamp

			data class SignUp @JvmOverloads constructor(
				override val timestamp: Long = SystemClock.elapsedRealtime()
			) : ViewClicked(), CanBeThrottledByTimestamp

			data class SignInWithGoogle @JvmOverloads constructor(
				override val timestamp: Long = SystemClock.elapsedRealtime()
			) : ViewClicked(), CanBeThrottledByTimestamp
		}

		/**
		 * The account is nullable inside Try, so a Success can still hold no account, while parse
		 * exceptions arrive as Failure.
		 */
		data class GoogleSignInActivityResult(
			val result: Try<GoogleSignInAccount?>
		) : Msg()

		data class SignInWithGoogleIdTokenResult(
			val result: Try<SignInInfo>
		) : Msg()

		/**
		 * State has no field for sign-in info, so it travels with the booking-summary result to
		 * whoever handles this message.
		 */
		data class CustomerStateResult(
			val result: Try<CustomerBookingSummary>,
			val signInInfo: SignInInfo
		) : Msg()
	}

	sealed class Output {
		data class SignedInWithGoogle(
			val customerBookingSummary: CustomerBookingSummary
		) : Output()

		data object SignInClicked : Output()
		data object SignUpClicked : Output()
		data class AccountIsDisabled(
			val disabledCustomer: DisabledCustomer
		) : Output()
	}

	interface ParentListener {
		fun onOutput(output: Output)
	}

	class Deps @Inject constructor(
		val alertShowerInputs: AlertShower.Inputs,
		val errorDelegate: ErrorDelegate,
		val router: Navigator,
		val parentListener: ParentListener,
		val configProvider: ConfigProvider,
		val googleSignInService: GoogleSignInService,
		val activityResult: ActivityResultProvider,
		val signInV3Repository: SignInV3Repository,
		val usersRepository: UsersRepository,
		val authManager: AuthManager,
		val appointmentsRepository: AppointmentsRepository
	)

	class Effects {
		/**
		 * Only starts the sign-in and yields no message; its outcome comes back through
		 * SubscribeToActivityResult.
		 */
		internal object StartSignInWithGoogle : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, it ->
			it.googleSignInService.signInWithGoogle()
			null
		})

		// Turns every activity result into the outcome of the Google sign-in.
		internal object SubscribeToActivityResult : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>(
			{ _, deps ->
				deps.activityResult.results
					.map { event ->
						try {
							// parseSignInResult can throw, and the catch below turns that into a
							// Failure message inside map, so one bad result does not end the flow.
							val accountResult = deps.googleSignInService.parseSignInResult(event)

							Msg.GoogleSignInActivityResult(Try.Success(accountResult))
						} catch (e: Exception) {
							Msg.GoogleSignInActivityResult(Try.Failure(e))
						}
					}
			}
		)

		internal data class SignInWithGoogleIdToken(
			val googleIdToken: String,
			val allowAccountRestoration: Boolean
		) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, it ->
			val result = it.signInV3Repository.signInWithGoogleIdToken(googleIdToken)
			// Emits exactly one message, whether the repository Try succeeded or failed.
			flowOf(Msg.SignInWithGoogleIdTokenResult(result))
		})

		internal data class LoadCustomerState(
			val signInInfo: SignInInfo
		) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, it ->
			val t = it.appointmentsRepository.getCustomerBookingSummary(signInInfo.user.customer.id)
			flowOf(Msg.CustomerStateResult(
				t,
				signInInfo
			))
		})

		internal data class SendSignedInInfoToAuthManager(
			val token: String,
			val user: Customer,
			val reservationCode: String
		) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, it ->
			it.authManager.onSignedIn(
				token,
				user,
				reservationCode
			)
			// Returns null, so no Msg follows the hand-off to the auth manager.
			null
		})

		internal data class NotifyParent(
			val output: Output
		) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, it ->
			it.parentListener.onOutput(output)
			// Returns null, so telling the parent produces no follow-up Msg.
			null
		})
	}
}
