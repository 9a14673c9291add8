/*
 * Gathers the app's navigation destinations into nested singleton objects grouped by feature,
 * where each function returns a screen description for the router to open. Most entries wrap their
 * args in a SquireFragmentScreen together with a creator lambda, so fragment construction is
 * deferred until that lambda is invoked. The same args are also handed to the fragment's
 * newInstance. A few Root entries delegate creation to the per-screen factory functions in this
 * package. TakePhoto, AskPermissions and Android instead use Cicerone's FragmentScreen or
 * ActivityScreen directly, with hand-built bundles or intents.
 */
package com.privovik.squire.android.screens

import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.common.utils.AssertionException
import com.privovik.features.permissions.Permission
import com.privovik.squire.data.features.customers.DisabledCustomer
import com.privovik.squire.screens.account.deletion.action.AccountDeletionActionFragment
import com.privovik.squire.screens.account.deletion.action.data.AccountDeletionActionArgs
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelectionFragment
import com.privovik.squire.screens.account.disabled.AccountDisabledFragment
import com.privovik.squire.screens.appt_reviews.main.ApptReviewsFragment
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewsArgs
import com.privovik.squire.screens.auth_flow.auth_home.AuthHomeFragment
import com.privovik.squire.screens.auth_flow.flow.AuthFlowFragment
import com.privovik.squire.screens.auth_flow.flow.data.AuthFlowArgs
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformationFragment
import com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs
import com.privovik.squire.screens.auth_flow.sign_in.SignInFragment
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1Fragment
import com.privovik.squire.screens.auth_flow.sign_up_step_2.SignUpStep2Fragment
import com.privovik.squire.screens.auth_flow.sign_up_step_2.data.SignUpStep2Args
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPromptsFragment
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.data.BookingAgreementPromptsArgs
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlowFragment
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_barber.BookingChooseBarberFlowFragment
import com.privovik.squire.screens.booking_flow_v3.choose_barber.data.BookingChooseBarberFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.BookingAboutLocationFragment
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.data.BookingAboutLocationArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.data.BookingChooseLocationFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.flow.BookingChooseLocationFlowFragment
import com.privovik.squire.screens.booking_flow_v3.choose_service.BookingChooseServiceFragment
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceArgs
import com.privovik.squire.screens.booking_flow_v3.choose_time.BookingChooseTimeFlowFragment
import com.privovik.squire.screens.booking_flow_v3.choose_time.data.BookingChooseTimeFlowArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.CardEntryFragment
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardEntryArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.TaxesAndFeesFragment
import com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.data.TaxesAndFeesArgs
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYouFragment
import com.privovik.squire.screens.booking_flow_v3.thank_you.data.BookingThankYouArgs
import com.privovik.squire.screens.home.appointments.HomeAppointmentsFragment
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsArgs
import com.privovik.squire.screens.home.locations.HomeLocationsFragment
import com.privovik.squire.screens.home.main_flow.HomeMainFlowFragment
import com.privovik.squire.screens.home.personalapp.barber.HomeBarberArgs
import com.privovik.squire.screens.home.personalapp.barber.HomeBarberFragment
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetailsFragment
import com.privovik.squire.screens.home.personalapp.search.details.data.SearchProfessionalDetailsArgs
import com.privovik.squire.screens.otp.OtpFlowFragment
import com.privovik.squire.screens.otp.data.OtpFlowArgs
import com.privovik.squire.screens.otp.email.OtpEmailFragment
import com.privovik.squire.screens.otp.email.data.OtpEmailArgs
import com.privovik.squire.screens.otp.phone.OtpPhoneFragment
import com.privovik.squire.screens.otp.phone.data.OtpPhoneArgs
import com.privovik.squire.screens.surveys.SurveysFragment
import com.privovik.surveys.data.popup.SurveyCampaignPopUpMessage
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.ActivityScreen as ActivityLauncherTask
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen as HandlerTask
import com.privovik.squire.screens.permissions.FlagshipPermissionsFragment
import com.privovik.squire.screens.take_photo_flow.FlagshipCapturePhotoFragment
import com.privovik.squire.screens.take_photo_flow.FlagshipPhotoPreviewFragment
import timber.log.Timber
import com.privovik.squire.screens.appointment_details.add_promo.data.AppointmentAddPromoArgs
import com.privovik.squire.screens.appointment_details.cancel.data.AppointmentCancelArgs
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import com.privovik.squire.screens.appointment_list.data.AppointmentListArgs
import com.privovik.squire.screens.appointment_lookup.AppointmentLookupFragment
import com.privovik.squire.screens.home.cards.flow.CardsFlowFragment
import com.privovik.squire.screens.home.cards.list.CardsListFragment
import com.privovik.squire.screens.root.RootFlowFragment
import com.privovik.squire.screens.webview.data.WebViewerArgs

/**
 * Callers reach a destination by its path, for example Screens.BookingV3.ChooseTime.flow(args).
 * The objects here declare no var fields, so each call just builds a new screen value.
 */
object Screens {

    object Main {
    }

    object Root {
        /**
         * Passes args both as the screen's value and into AppointmentsListScreen, whose lambda
         * builds the fragment from the args it captured.
         */
        fun appointmentsList(args: AppointmentListArgs) = SquireFragmentScreen(args, creator = AppointmentsListScreen(args))

        /**
         * Lookup takes no input, so the screen carries null typed as Void? and the lambda calls
         * newInstance with no arguments.
         */
        fun appointmentLookup(): SquireFragmentScreen<Void?> = SquireFragmentScreen<Void?>(null) {
            AppointmentLookupFragment.newInstance()
        }

        /**
         * Follows the same delegating pattern as appointmentsList, with AppointmentDetailsScreen
         * supplying the creator over these args.
         */
        fun appointmentDetails(args: AppointmentDetailsArgs) = SquireFragmentScreen(args, creator = AppointmentDetailsScreen(args))

        fun appointmentCancel(args: AppointmentCancelArgs) = SquireFragmentScreen(args, creator = AppointmentCancelScreen(args))

        fun appointmentAddPromoCode(args: AppointmentAddPromoArgs) = SquireFragmentScreen(args, creator = AppointmentAddPromoCodeScreen(args))

        /**
         * webViewer delegates too, and WebViewerScreen's creator builds the fragment from the same
         * args given here.
         */
        fun webViewer(args: WebViewerArgs) = SquireFragmentScreen(args, creator = WebViewerScreen(args))

        /**
         * Unlike the delegating entries above, the creator is written inline and passes the lambda
         * parameter it, not the captured args, to newInstance.
         */
        fun apptReviews(args: ApptReviewsArgs): SquireFragmentScreen<ApptReviewsArgs> = SquireFragmentScreen(args) {
            ApptReviewsFragment.newInstance(it)
        }
    }

    object Account {
        /**
         * Both card screens take no args; each call yields a new screen whose creator returns a
         * fresh fragment.
         */
        fun paymentCards(): SquireFragmentScreen<Void?> = SquireFragmentScreen<Void?>(null) { CardsListFragment.newInstance() }

        fun paymentCardsFlow(): SquireFragmentScreen<Void?> = SquireFragmentScreen<Void?>(null) { CardsFlowFragment.newInstance() }

        /**
         * Supplies an explicit name string along with the disabled-customer value, which the
         * lambda forwards through it to the fragment.
         */
        fun accountDisabled(disabledCustomer: DisabledCustomer): SquireFragmentScreen<DisabledCustomer> = SquireFragmentScreen(disabledCustomer, name = "AccountDisabledFragment") {
            AccountDisabledFragment.newInstance(it)
        }

        object DisableOrDelete {

            /**
             * The creator uses args captured from the enclosing call rather than it, so the
             * fragment gets exactly the object passed here.
             */
            fun action(args: AccountDeletionActionArgs): SquireFragmentScreen<AccountDeletionActionArgs> = SquireFragmentScreen(args) {
                AccountDeletionActionFragment.newInstance(args)
            }

            /**
             * Type selection needs no input, so the screen value is null and the fragment is made
             * without arguments.
             */
            fun typeSelection(): SquireFragmentScreen<Void?> = SquireFragmentScreen<Void?>(null) {
                AccountDeletionTypeSelectionFragment.newInstance()
            }
        }
    }

    object Auth {
        /**
         * Required information forwards its captured args to newInstance and passes no name,
         * unlike the later auth entries.
         */
        fun requiredInformation(args: RequiredInformationArgs): SquireFragmentScreen<RequiredInformationArgs> = SquireFragmentScreen(args) {
            RequiredInformationFragment.newInstance(args)
        }

        fun authFlow(args: AuthFlowArgs): SquireFragmentScreen<AuthFlowArgs> = SquireFragmentScreen(args) {
                AuthFlowFragment.newInstance(args)
        }

        /**
         * AuthHome and SignUpStep1 call the fragment constructors directly, so no arguments bundle
         * is set here, and both pass fixed names.
         */
        fun authHome(): SquireFragmentScreen<Void?> = SquireFragmentScreen<Void?>(null, name = "AuthHome") {
            AuthHomeFragment()
        }

        fun signUpStep1(): SquireFragmentScreen<Void?> = SquireFragmentScreen<Void?>(null, name = "SignUpStep1") {
            SignUpStep1Fragment()
        }

        /**
         * The second sign-up step carries its args as the screen value and hands them to the
         * fragment through it.
         */
        fun signUpStep2(args: SignUpStep2Args): SquireFragmentScreen<SignUpStep2Args> = SquireFragmentScreen(args, name = "SignUpStep2") {
            SignUpStep2Fragment.newInstance(it)
        }

        /**
         * Sign-in is named like the other auth steps but builds its fragment from the captured
         * args.
         */
        fun signIn(args: SignInArgs): SquireFragmentScreen<SignInArgs> = SquireFragmentScreen(args, name = "SignIn") {
            SignInFragment.newInstance(args)
        }
    }

    object Otp {
        /**
         * Each Otp entry takes its own args type and forwards it through the lambda parameter to
         * the matching newInstance.
         */
        fun flow(args: OtpFlowArgs): SquireFragmentScreen<OtpFlowArgs> = SquireFragmentScreen(args) {
            OtpFlowFragment.newInstance(it)
        }

        fun confirmEmail(args: OtpEmailArgs): SquireFragmentScreen<OtpEmailArgs> = SquireFragmentScreen(args) {
            OtpEmailFragment.newInstance(it)
        }

        fun confirmPhone(args: OtpPhoneArgs): SquireFragmentScreen<OtpPhoneArgs> = SquireFragmentScreen(args) {
            OtpPhoneFragment.newInstance(it)
        }
    }

    object BookingV3 {

        /**
         * The agreement prompt passes it to the fragment, while thankYou and flow below pass their
         * captured args.
         */
        fun agreementPrompt(args: BookingAgreementPromptsArgs): SquireFragmentScreen<BookingAgreementPromptsArgs> = SquireFragmentScreen(args) {
            BookingAgreementPromptsFragment.newInstance(it)
        }

        fun thankYou(args: BookingThankYouArgs): SquireFragmentScreen<BookingThankYouArgs> = SquireFragmentScreen(args) {
            BookingThankYouFragment.newInstance(args)
        }

        fun flow(args: BookingFlowArgs): SquireFragmentScreen<BookingFlowArgs> = SquireFragmentScreen(args) {
            BookingFlowFragment.newInstance(args)
        }

        object ChooseBarber {

            /**
             * The choose-barber, choose-time, choose-service and choose-location flows each pass a
             * name equal to their fragment's class name; aboutLocation, taxesAndFees and cardEntry
             * pass none.
             */
            fun chooseBarberFlow(args: BookingChooseBarberFlowArgs): SquireFragmentScreen<BookingChooseBarberFlowArgs> =
                SquireFragmentScreen(args, name = "BookingChooseBarberFlowFragment") {
                    BookingChooseBarberFlowFragment.newInstance(args)
                }
        }

        object ChooseTime {

            fun flow(args: BookingChooseTimeFlowArgs): SquireFragmentScreen<BookingChooseTimeFlowArgs> =
                SquireFragmentScreen(args, name = "BookingChooseTimeFlowFragment") {
                    BookingChooseTimeFlowFragment.newInstance(it)
                }
        }

        object ChooseService {

            fun serviceSelection(args: BookingChooseServiceArgs): SquireFragmentScreen<BookingChooseServiceArgs> =
                SquireFragmentScreen(args, name = "BookingChooseServiceFragment") {
                    BookingChooseServiceFragment.newInstance(args)
                }
        }


        object ChooseLocation {

            /**
             * About-location forwards its args through it, just as the location flow below does.
             */
            fun aboutLocation(args: BookingAboutLocationArgs): SquireFragmentScreen<BookingAboutLocationArgs> = SquireFragmentScreen(args) {
                BookingAboutLocationFragment.newInstance(it)
            }

            fun flow(args: BookingChooseLocationFlowArgs): SquireFragmentScreen<BookingChooseLocationFlowArgs> =
                SquireFragmentScreen(args, name = "BookingChooseLocationFlowFragment") {
                    BookingChooseLocationFlowFragment.newInstance(it)
                }
        }

        object Confirm {

            /**
             * Both confirm steps hand their captured args straight to newInstance.
             */
            fun taxesAndFees(args: TaxesAndFeesArgs): SquireFragmentScreen<TaxesAndFeesArgs> = SquireFragmentScreen(args) {
                TaxesAndFeesFragment.newInstance(args)
            }

            fun cardEntry(args: CardEntryArgs): SquireFragmentScreen<CardEntryArgs> = SquireFragmentScreen(args) {
                CardEntryFragment.newInstance(args)
            }
        }
    }


    object Booking {

        object ChooseLocation {
        }
    }

    object TakePhoto {

        /**
         * Created once, when TakePhoto is first accessed, and shared by every caller of
         * Screens.TakePhoto.creator.
         */
        val creator = FlagshipPhotoScreensCreator()

        /**
         * Uses Cicerone's FragmentScreen directly and stores the path in the fragment's arguments
         * under the literal key photoPath, instead of going through a newInstance.
         */
        fun photoPreview(photoPath: String): FragmentScreen = FragmentScreen {
            FlagshipPhotoPreviewFragment().apply { arguments = bundleOf("photoPath" to photoPath) }
        }

        /**
         * The capture flow needs no input, so the fragment is built with its no-arg constructor.
         */
        fun takePhotoFlow(): FragmentScreen = FragmentScreen { FlagshipCapturePhotoFragment() }

        object PhotoFromGallery {
        }
    }

    object AskPermissions {

        /**
         * An empty vararg is logged as an AssertionException through Timber but not rejected, so a
         * screen is still returned and its fragment gets an empty list.
         */
        fun permissions(vararg permissions: Permission): HandlerTask {

            if (permissions.isEmpty()) {
                Timber.e(AssertionException("permissions could not be empty"))
            }

            // The vararg array is copied into a new ArrayList inside the creator, so each created
            // fragment gets its own list under the requestedPermissions bundle key.
            return HandlerTask(fragmentCreator = { FlagshipPermissionsFragment().apply { arguments = bundleOf("requestedPermissions" to ArrayList(permissions.toList())) } })
        }
    }

    object NewFeature {
    }

    object PersonalApp {

        /**
         * The barber home screen is given the fixed name HomeBarberFragment and is built from the
         * captured args.
         */
        fun home(args: HomeBarberArgs): SquireFragmentScreen<HomeBarberArgs> = SquireFragmentScreen(args, name = "HomeBarberFragment") {
            HomeBarberFragment.newInstance(args)
        }

        /**
         * The professional-details screen forwards its args through it to newInstance.
         */
        fun searchProfessionalDetails(args: SearchProfessionalDetailsArgs): SquireFragmentScreen<SearchProfessionalDetailsArgs> = SquireFragmentScreen(args) {
            SearchProfessionalDetailsFragment.newInstance(it)
        }
    }

    object Home {

        /**
         * Both homeMainFlow and homeLocations take no args, so their screen value is null typed as
         * Void?.
         */
        fun homeMainFlow(): SquireFragmentScreen<Void?> = SquireFragmentScreen<Void?>(null) {
            HomeMainFlowFragment.newInstance()
        }

        /**
         * Home appointments carries its args as the screen value and also passes the captured args
         * to newInstance.
         */
        fun homeAppointments(args: HomeAppointmentsArgs): SquireFragmentScreen<HomeAppointmentsArgs> = SquireFragmentScreen(args) {
            HomeAppointmentsFragment.newInstance(args)
        }

        fun homeLocations(): SquireFragmentScreen<Void?> = SquireFragmentScreen<Void?>(null) {
            HomeLocationsFragment.newInstance()
        }

    }

    object Android {
        /** The app's root screen, shown once the splash is done. */
        fun home(): SquireFragmentScreen<Void?> = SquireFragmentScreen<Void?>(null) { RootFlowFragment.newInstance() }

        /**
         * Hands the url to whichever activity resolves ACTION_VIEW; the intent and Uri.parse run
         * only when the creator is invoked, not when webPage is called.
         */
        fun webPage(url: String): ActivityLauncherTask = ActivityLauncherTask(intentCreator = { Intent(Intent.ACTION_VIEW, Uri.parse(url)) })
    }

    object Surveys {

        /**
         * Carries the survey pop-up message as the screen value and passes it through it to the
         * surveys fragment.
         */
        fun flow(message: SurveyCampaignPopUpMessage): SquireFragmentScreen<SurveyCampaignPopUpMessage> = SquireFragmentScreen(message) {
            SurveysFragment.newInstance(it)
        }
    }
}
