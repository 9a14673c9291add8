/*
 * Routes clicks from many screens through one listener whose kind decides both how target is cast
 * and what runs. Kinds 0 and 2 expect a TrackSelectionAdapter and rebuild the attached player's
 * parameters before calling dismiss on the control view's a0. Kind 1 expects a SettingsMenuItem
 * and picks a sub-view by its position. The remaining kinds dismiss a fragment, dispatch a screen
 * message, show a tooltip or invoke a callback on their target. Only the code that constructs the
 * listener ties each kind to a target type, so a mismatched pair fails with a ClassCastException
 * when the view is tapped, not when the listener is created.
 */
package app.player.ui;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.privovik.common.presentation.fragments.DialogFragment;
import com.privovik.common.utils.ExtensionsKt;
import com.privovik.resources.Text;
import com.privovik.splash.environment_switcher.EnvironmentSwitcherFragment;
import com.privovik.squire.screens.appointment_lookup.AppointmentLookup;
import com.privovik.squire.screens.appointment_lookup.AppointmentLookupFragment;
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformationFragment;
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1;
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1Fragment;
import com.privovik.squire.screens.auth_flow.sign_up_step_2.SignUpStep2Fragment;
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPromptsFragment;
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2UIHelperRenderer;
import com.privovik.squire.screens.booking_flow_v3.cart.v2.TipViewsController;
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo;
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfoFragment;
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget;
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarWidget;
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.CardEntryFragment;
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfoFragment;
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethodFragment;
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing;
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessingFragment;
import com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.TaxesAndFeesFragment;
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCodeFragment;
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou;
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYouFragment;
import com.privovik.squire.screens.home.appointments.HomeAppointments;
import com.privovik.squire.screens.home.appointments.HomeAppointmentsFragment;
import com.privovik.squire.screens.home.cards.list.CardsList;
import com.privovik.squire.screens.home.cards.list.CardsListFragment;
import com.privovik.squire.screens.home.main_flow.HomeMainFlow;
import com.privovik.squire.screens.home.main_flow.HomeMainFlowFragment;
import com.privovik.squire.screens.home.main_flow.HomePersonalAppMainFlowFragment;
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional;
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessionalFragment;
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber;
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarberFragment;
import com.privovik.squire.screens.webview.WebViewer;
import com.privovik.squire.screens.webview.WebViewerFragment;
import com.privovik.squire.utils.tooltip.TooltipUtilsKt;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireDropdownInput;

import balloon.p_2;

import fm.l_2;

import j6.i1_2;
import j6.j_2;
import j6.x0_2;

import kotlin.jvm.functions.Function1;

import s6.l0_2;

// Shared click listener; kind selects which action runs on the target.
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Switch key in onClick: each of 0 to 28 has its own case, and any other value falls to the
     * dropdown default.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match the type that the case for kind casts it
     * to.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                PlayerControlView playerControlView = ((TrackSelectionAdapter) obj).playerView;
                x0_2 player = playerControlView.U0;
                // Runs only when a player is attached and its b(29) check passes; otherwise the
                // tap does nothing and a0 is not dismissed.
                if (player != null && ((j_2) player).b(29)) {
                    i1_2 parameters = ((l0_2) playerControlView.U0).A();
                    x0_2 player2 = playerControlView.U0;
                    // Starts from the player's current parameters, not from defaults, applies b(1)
                    // and then g(1) to the builder, and builds the result that N receives.
                    i1_2 newParameters = parameters.a().b(1).g(1).a();
                    ((l0_2) player2).N(newParameters);
                    // Writes the same auto text to slot 1 that
                    // TrackSelectionAdapter.updateSelection writes when no override is present.
                    String string = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    playerControlView.S.descriptions[1] = string;
                    playerControlView.a0.dismiss();
                    return;
                }
                return;
            case 1:
                SettingsMenuItem settingsMenuItem = (SettingsMenuItem) obj;
                // d() gives the item's position: 0 passes T with p0 to e, 1 passes V with p0 to e,
                // and any other position only dismisses a0.
                int position = settingsMenuItem.d();
                PlayerControlView controlView = settingsMenuItem.playerView;
                View view2 = controlView.p0;
                if (position == 0) {
                    // getClass() makes a null p0 fail with a NullPointerException before e is
                    // called.
                    view2.getClass();
                    controlView.e(controlView.T, view2);
                } else if (position == 1) {
                    view2.getClass();
                    controlView.e(controlView.V, view2);
                } else {
                    controlView.a0.dismiss();
                }
                return;
            case 2:
                PlayerControlView playerControlView2 = ((TrackSelectionAdapter) obj).playerView;
                x0_2 player3 = playerControlView2.U0;
                // Same player and b(29) guard as kind 0.
                if (player3 != null && ((j_2) player3).b(29)) {
                    i1_2 parameters2 = ((l0_2) playerControlView2.U0).A();
                    x0_2 player4 = playerControlView2.U0;
                    // Applies b(3) and d() instead of kind 0's chain and, unlike kind 0, leaves
                    // slot 1 of the descriptions untouched.
                    i1_2 newParameters2 = parameters2.a().b(3).d().a();
                    ((l0_2) player4).N(newParameters2);
                    playerControlView2.a0.dismiss();
                    return;
                }
                return;
            case 3:
                DialogFragment dialogFragment = (DialogFragment) obj;
                // The tap is ignored when closeOnClick is false.
                if (dialogFragment.closeOnClick) {
                    dialogFragment.close();
                    return;
                }
                return;
            case 4:
                EnvironmentSwitcherFragment environmentSwitcherFragment = (EnvironmentSwitcherFragment) obj;
                // Kinds 4, 15, 16, 17, 19 and 20 each do nothing but dismiss their fragment.
                environmentSwitcherFragment.dismiss();
                return;
            case 5:
                AppointmentLookupFragment appointmentLookupFragment = (AppointmentLookupFragment) obj;
                Context context = view.getContext();
                // When hideKeyboard returns true, the tap only hides the keyboard; Close is
                // dispatched only on a tap where it returns false.
                if (!ExtensionsKt.hideKeyboard(context, view)) {
                    appointmentLookupFragment.dispatchMessage(new AppointmentLookup.Msg.Close(0L, 1, null));
                    return;
                }
                return;
            case 6:
                RequiredInformationFragment requiredInformationFragment = (RequiredInformationFragment) obj;
                // The fragment's own method handles the continue action; nothing is checked first.
                requiredInformationFragment.onContinueClicked();
                return;
            case 7:
                SignUpStep1Fragment signUpStep1Fragment = (SignUpStep1Fragment) obj;
                signUpStep1Fragment.dispatchMessage(new SignUpStep1.Msg.Continue(0L, 1, null));
                return;
            case 8:
                SignUpStep2Fragment signUpStep2Fragment = (SignUpStep2Fragment) obj;
                signUpStep2Fragment.onContinue();
                return;
            case 9:
                // The fragment is handed to a static handler on its own class rather than to an
                // instance method.
                BookingAgreementPromptsFragment.handleClick((BookingAgreementPromptsFragment) obj);
                return;
            case 10:
                BookingCartV2UIHelperRenderer bookingCartV2UIHelperRenderer = (BookingCartV2UIHelperRenderer) obj;
                // addGuestClick is invoked with no null check, so it must be set before this
                // listener can fire.
                bookingCartV2UIHelperRenderer.addGuestClick.invoke();
                return;
            case 11:
                TipViewsController tipViewsController = (TipViewsController) obj;
                // cartStyle chooses between the two tooltip strings; the other two constructor
                // arguments are fixed.
                Text.ResText resText = new Text.ResText(tipViewsController.cartStyle ? R.string.tips_tooltip_same_barber : R.string.tips_tooltip_same_barber_thank_you, null, 2, null);
                p_2 createTooltip = TooltipUtilsKt.createTooltip(tipViewsController.context, resText);
                // The tooltip built from the controller's context is passed, together with the
                // binding's anchor view, to l_2.X0.
                l_2.X0(tipViewsController.binding.getTooltipAnchor(), createTooltip);
                return;
            case 12:
                BookingMapLocationInfoFragment bookingMapLocationInfoFragment = (BookingMapLocationInfoFragment) obj;
                bookingMapLocationInfoFragment.dispatchMessage(new BookingMapLocationInfo.Msg.OnChooseConfirmed(0L, 1, null));
                return;
            case 13:
                ServiceWidget serviceWidget = (ServiceWidget) obj;
                Function1 function1 = serviceWidget.onInfoClickListener;
                // With no listener the tap is ignored; otherwise the listener receives the
                // widget's top-left point.
                if (function1 != null) {
                    function1.invoke(serviceWidget.getTopLeftPoint());
                    return;
                }
                return;
            case 14:
                BookingChooseTimeCalendarWidget bookingChooseTimeCalendarWidget = (BookingChooseTimeCalendarWidget) obj;
                // The tap acts only while selection is null and a calendar listener is set; in
                // every other state it is ignored.
                if (bookingChooseTimeCalendarWidget.selection == null) {
                    BookingChooseTimeCalendarWidget.OnCalendarListener onCalendarListener = bookingChooseTimeCalendarWidget.calendarListener;
                    if (onCalendarListener != null) {
                        onCalendarListener.onCalendarClicked();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                CardEntryFragment cardEntryFragment = (CardEntryFragment) obj;
                cardEntryFragment.dismiss();
                return;
            case 16:
                EditYourInfoFragment editYourInfoFragment = (EditYourInfoFragment) obj;
                editYourInfoFragment.dismiss();
                return;
            case 17:
                EditPaymentMethodFragment editPaymentMethodFragment = (EditPaymentMethodFragment) obj;
                editPaymentMethodFragment.dismiss();
                return;
            case 18:
                BookingProcessingFragment bookingProcessingFragment = (BookingProcessingFragment) obj;
                // Back is dispatched only while hasError is true; otherwise the tap is ignored.
                if (bookingProcessingFragment.hasError) {
                    bookingProcessingFragment.dispatchMessage(BookingProcessing.Msg.OnBackClicked.INSTANCE);
                    return;
                }
                return;
            case 19:
                TaxesAndFeesFragment taxesAndFeesFragment = (TaxesAndFeesFragment) obj;
                taxesAndFeesFragment.dismiss();
                return;
            case 20:
                BookingPromoCodeFragment bookingPromoCodeFragment = (BookingPromoCodeFragment) obj;
                bookingPromoCodeFragment.dismiss();
                return;
            case 21:
                BookingThankYouFragment bookingThankYouFragment = (BookingThankYouFragment) obj;
                bookingThankYouFragment.dispatchMessage(new BookingThankYou.Msg.OnBackClicked(0L, 1, null));
                return;
            case 22:
                HomeAppointmentsFragment homeAppointmentsFragment = (HomeAppointmentsFragment) obj;
                homeAppointmentsFragment.dispatchMessage(new HomeAppointments.Msg.OnBookClicked(0L, 1, null));
                return;
            case 23:
                CardsListFragment cardsListFragment = (CardsListFragment) obj;
                Context context2 = view.getContext();
                // Same keyboard-first rule as kind 5: Close is sent only when hideKeyboard returns
                // false.
                if (!ExtensionsKt.hideKeyboard(context2, view)) {
                    cardsListFragment.dispatchMessage(new CardsList.Msg.Close(0L, 1, null));
                    return;
                }
                return;
            case 24:
                // Kinds 24 and 25 send the same HomeMainFlow message from two different fragment
                // types.
                HomeMainFlowFragment homeMainFlowFragment = (HomeMainFlowFragment) obj;
                homeMainFlowFragment.dispatchMessage(new HomeMainFlow.Msg.OnSignInOrSignUpClicked(0L, 1, null));
                return;
            case 25:
                HomePersonalAppMainFlowFragment homePersonalAppMainFlowFragment = (HomePersonalAppMainFlowFragment) obj;
                homePersonalAppMainFlowFragment.dispatchMessage(new HomeMainFlow.Msg.OnSignInOrSignUpClicked(0L, 1, null));
                return;
            case 26:
                SearchForProfessionalFragment searchForProfessionalFragment = (SearchForProfessionalFragment) obj;
                // This fragment takes its message through sendMessage rather than dispatchMessage.
                searchForProfessionalFragment.sendMessage(new SearchForProfessional.Msg.OnPrivoVikClicked(0L, 1, null));
                return;
            case 27:
                HomeWelcomeBarberFragment homeWelcomeBarberFragment = (HomeWelcomeBarberFragment) obj;
                homeWelcomeBarberFragment.dispatchMessage(new HomeWelcomeBarber.Msg.ConnectToMyBarber(0L, 1, null));
                return;
            case 28:
                WebViewerFragment webViewerFragment = (WebViewerFragment) obj;
                webViewerFragment.dispatchMessage(WebViewer.Msg.BackClicked.INSTANCE);
                return;
            // Any kind outside 0 to 28, including negative ones, lands here, so the target must
            // then be a SquireDropdownInput; the tap opens its autocomplete dropdown.
            default:
                SquireDropdownInput squireDropdownInput2 = (SquireDropdownInput) obj;
                squireDropdownInput2.binding.autoCompleteView.showDropDown();
                return;
        }
    }
}
