/*
 * One View.OnClickListener shared by many screens and list adapters. The int kind chosen at
 * construction picks one switch branch, and the two Object slots carry that branch's inputs, cast
 * to the types it expects. Most branches turn the click into a message dispatched to a fragment,
 * or into a call on a listener held by a view holder or adapter. Several first check a condition,
 * such as the result of hideKeyboard, whether the view is enabled, or whether the tapped row
 * differs from the last one. A kind paired with objects of other types throws ClassCastException.
 */
package com.privovik.debugpanel;

import a1.z_2;

import android.content.Context;
import android.view.View;

import com.privovik.common.utils.ExtensionsKt;
import com.privovik.squire.databinding.FragmentAccountDetailsBinding;
import com.privovik.squire.databinding.FragmentAuthHomeBinding;
import com.privovik.squire.databinding.FragmentBookingPromoCodeBinding;
import com.privovik.squire.databinding.FragmentRequiredInformationBinding;
import com.privovik.squire.databinding.FragmentSearchForProfessionalBinding;
import com.privovik.squire.databinding.FragmentSignInBinding;
import com.privovik.squire.databinding.FragmentSignInSignedOutIncludeBinding;
import com.privovik.squire.databinding.FragmentSignupStep1Binding;
import com.privovik.squire.databinding.FragmentSignupStep2Binding;
import com.privovik.squire.screens.account.details.AccountDetails;
import com.privovik.squire.screens.account.details.AccountDetailsFragment;
import com.privovik.squire.screens.appointment_details.AppointmentDetails;
import com.privovik.squire.screens.appointment_details.AppointmentDetailsFragment;
import com.privovik.squire.screens.appointment_details.UiModel;
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome;
import com.privovik.squire.screens.auth_flow.auth_home.AuthHomeFragment;
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation;
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformationFragment;
import com.privovik.squire.screens.auth_flow.sign_in.SignIn;
import com.privovik.squire.screens.auth_flow.sign_in.SignInFragment;
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1;
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1Fragment;
import com.privovik.squire.screens.auth_flow.sign_up_step_2.SignUpStep2;
import com.privovik.squire.screens.auth_flow.sign_up_step_2.SignUpStep2Fragment;
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode;
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCodeFragment;
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional;
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessionalFragment;
import com.privovik.squire.screens.surveys.step.OpenQuestionSurveyStepView;
import com.privovik.squireui.widgets.CountryCodeViewHolder;
import com.privovik.squireui.widgets.CountryItem;
import com.privovik.squireui.widgets.SimpleTextItem;
import com.privovik.squireui.widgets.SimpleTextViewHolder;
import com.privovik.squireui.widgets.calendar.BaseViewContainer;
import com.privovik.squireui.widgets.calendar.ClickableDay;
import com.privovik.squireui.widgets.calendar.DayBinderManager;
import com.privovik.squireui.widgets.calendar.DayItem;
import com.privovik.take_photo.gallery_flow.gallery.ChooseImageViewHolder;
import com.privovik.take_photo.gallery_flow.gallery.Gallery;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.stripe3ds2.transaction.ChallengeAction;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ThreeDS2Button;

import balloon.p_2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lu.j0_2;

import ss.e6_2;
import ss.f7_2;
import ss.g7_2;
import ss.q6_2;
import ss.s_2;
import ss.t6_2;

import wm.a_2;

import wx.e_2;

import app.listen.k2_2;

/**
 * Click listener shared by several screens; {@code kind} selects which handler runs.
 */
public final class DebugPanelClickListener implements View.OnClickListener {
    /**
     * Second input slot. Depending on kind it holds a binding, a list item, a holder, a view or a
     * fragment.
     */
    public final Object data;
    /**
     * Selects the switch branch in onClick. Values 1 to 20 have their own cases, and every other
     * value, including 0, runs the default branch.
     */
    public final int kind;
    /**
     * First input slot. It holds the fragment in some branches and the binding in others, so the
     * roles swap between cases (compare kinds 1 and 3).
     */
    public final Object target;

    /**
     * Argument order differs from field order: the first argument becomes target and the third
     * becomes data.
     */
    public DebugPanelClickListener(Object forCard, int i, Object objectSource) {
        this.kind = i;
        this.target = forCard;
        this.data = objectSource;
    }

    /**
     * Most branches null-check their objects first, so a null slot throws before any message is
     * sent or listener is called.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays -1 unless kind 20 finds the selected payment method; no other branch reads it.
        int i = -1;
        int kind = this.kind;
        Object obj = this.data;
        final Object obj2 = this.target;
        switch (kind) {
            // Saves the first and last name typed into the two inputs, read when the click happens
            // rather than when the listener was made.
            case 1:
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter((AccountDetailsFragment) obj2, "this$0");
                FragmentAccountDetailsBinding fragmentAccountDetailsBinding = (FragmentAccountDetailsBinding) obj;
                Intrinsics.checkNotNullParameter(fragmentAccountDetailsBinding, "$this_apply");
                ((AccountDetailsFragment) obj2).dispatchMessage(new AccountDetails.Msg.UserActions.OnSaveCustomerNameRequested(fragmentAccountDetailsBinding.firstNameInput.getText().toString(), fragmentAccountDetailsBinding.lastNameInput.getText().toString(), 0L, 4, null));
                return;
            // Asks the fragment to add the appointment to the calendar, using the id held by the
            // captured view model item.
            case 2:
                AppointmentDetailsFragment.Companion companion2 = AppointmentDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter((AppointmentDetailsFragment) obj2, "this$0");
                UiModel.MainContent.InternalApptInfo internalApptInfo = (UiModel.MainContent.InternalApptInfo) obj;
                Intrinsics.checkNotNullParameter(internalApptInfo, "$apptVm");
                ((AppointmentDetailsFragment) obj2).dispatchMessage(new AppointmentDetails.Msg.ViewClickedMsg.AddToCalendar(internalApptInfo.apptId));
                return;
            // Back or close tap. hideKeyboard is called with the clicked view, and only when it
            // returns false is Close dispatched, so a true result ends the click there.
            // checkNotNull throws if the click arrives with a null view. Kinds 4, 7, 8 and 10
            // follow the same pattern with their own fragment and message.
            case 3:
                AuthHomeFragment.Companion companion3 = AuthHomeFragment.Companion;
                FragmentAuthHomeBinding fragmentAuthHomeBinding = (FragmentAuthHomeBinding) obj2;
                Intrinsics.checkNotNullParameter(fragmentAuthHomeBinding, "$this_apply");
                AuthHomeFragment authHomeFragment = (AuthHomeFragment) obj;
                Intrinsics.checkNotNullParameter(authHomeFragment, "this$0");
                Context bindingContext = ExtensionsKt.getBindingContext(fragmentAuthHomeBinding);
                Intrinsics.checkNotNull(view);
                if (!ExtensionsKt.hideKeyboard(bindingContext, view)) {
                    authHomeFragment.dispatchMessage(new AuthHome.Msg.Close(0L, 1, null));
                    return;
                }
                return;
            case 4:
                // Same pattern as kind 3, for the required-information screen.
                RequiredInformationFragment.Companion companion4 = RequiredInformationFragment.Companion;
                FragmentRequiredInformationBinding fragmentRequiredInformationBinding = (FragmentRequiredInformationBinding) obj2;
                Intrinsics.checkNotNullParameter(fragmentRequiredInformationBinding, "$this_apply");
                RequiredInformationFragment requiredInformationFragment = (RequiredInformationFragment) obj;
                Intrinsics.checkNotNullParameter(requiredInformationFragment, "this$0");
                Context bindingContext2 = ExtensionsKt.getBindingContext(fragmentRequiredInformationBinding);
                Intrinsics.checkNotNull(view);
                if (!ExtensionsKt.hideKeyboard(bindingContext2, view)) {
                    requiredInformationFragment.dispatchMessage(new RequiredInformation.Msg.Close(0L, 1, null));
                    return;
                }
                return;
            case 5:
                // Like kind 3, but hideKeyboard gets the sign-in input view rather than the
                // clicked view, so a null view is not checked here.
                SignInFragment.Companion companion5 = SignInFragment.Companion;
                FragmentSignInBinding fragmentSignInBinding = (FragmentSignInBinding) obj2;
                Intrinsics.checkNotNullParameter(fragmentSignInBinding, "$this_apply");
                SignInFragment signInFragment = (SignInFragment) obj;
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                if (!ExtensionsKt.hideKeyboard(ExtensionsKt.getBindingContext(fragmentSignInBinding), fragmentSignInBinding.signInInput.getInput())) {
                    signInFragment.dispatchMessage(new SignIn.Msg.UserActions.Close(0L, 1, null));
                    return;
                }
                return;
            // Sends the email text as read from the input at click time.
            case 6:
                SignInFragment.Companion companion6 = SignInFragment.Companion;
                Intrinsics.checkNotNullParameter((SignInFragment) obj2, "this$0");
                FragmentSignInSignedOutIncludeBinding fragmentSignInSignedOutIncludeBinding = (FragmentSignInSignedOutIncludeBinding) obj;
                Intrinsics.checkNotNullParameter(fragmentSignInSignedOutIncludeBinding, "$this_onViewCreated");
                ((SignInFragment) obj2).dispatchMessage(new SignIn.Msg.UserActions.SignedOutActions.EmailInputConfirmed(fragmentSignInSignedOutIncludeBinding.emailInput.getText(), 0L, 2, null));
                return;
            case 7:
                SignUpStep1Fragment.Companion companion7 = SignUpStep1Fragment.Companion;
                FragmentSignupStep1Binding fragmentSignupStep1Binding = (FragmentSignupStep1Binding) obj2;
                Intrinsics.checkNotNullParameter(fragmentSignupStep1Binding, "$this_apply");
                SignUpStep1Fragment signUpStep1Fragment = (SignUpStep1Fragment) obj;
                Intrinsics.checkNotNullParameter(signUpStep1Fragment, "this$0");
                Context bindingContext3 = ExtensionsKt.getBindingContext(fragmentSignupStep1Binding);
                Intrinsics.checkNotNull(view);
                if (!ExtensionsKt.hideKeyboard(bindingContext3, view)) {
                    signUpStep1Fragment.dispatchMessage(new SignUpStep1.Msg.Close(0L, 1, null));
                    return;
                }
                return;
            // Same pattern as kind 3, for the second sign-up step.
            case 8:
                SignUpStep2Fragment.Companion companion8 = SignUpStep2Fragment.Companion;
                FragmentSignupStep2Binding fragmentSignupStep2Binding = (FragmentSignupStep2Binding) obj2;
                Intrinsics.checkNotNullParameter(fragmentSignupStep2Binding, "$this_apply");
                SignUpStep2Fragment signUpStep2Fragment = (SignUpStep2Fragment) obj;
                Intrinsics.checkNotNullParameter(signUpStep2Fragment, "this$0");
                Context bindingContext4 = ExtensionsKt.getBindingContext(fragmentSignupStep2Binding);
                Intrinsics.checkNotNull(view);
                if (!ExtensionsKt.hideKeyboard(bindingContext4, view)) {
                    signUpStep2Fragment.dispatchMessage(new SignUpStep2.Msg.Close(0L, 1, null));
                    return;
                }
                return;
            // Dispatches the apply message only when the clicked view is enabled. The promo code
            // text is read at click time.
            case 9:
                BookingPromoCodeFragment.Companion companion9 = BookingPromoCodeFragment.Companion;
                Intrinsics.checkNotNullParameter((BookingPromoCodeFragment) obj2, "this$0");
                FragmentBookingPromoCodeBinding fragmentBookingPromoCodeBinding = (FragmentBookingPromoCodeBinding) obj;
                Intrinsics.checkNotNullParameter(fragmentBookingPromoCodeBinding, "$this_apply");
                if (view.isEnabled()) {
                    ((BookingPromoCodeFragment) obj2).dispatchMessage(new BookingPromoCode.Msg.OnApplyClicked(fragmentBookingPromoCodeBinding.promoCodeInput.getText(), 0L, 2, null));
                    return;
                }
                return;
            // Same hide-keyboard-then-back pattern, but the message sent is OnBackClicked.
            case 10:
                SearchForProfessionalFragment.Companion companion10 = SearchForProfessionalFragment.Companion;
                FragmentSearchForProfessionalBinding fragmentSearchForProfessionalBinding = (FragmentSearchForProfessionalBinding) obj2;
                Intrinsics.checkNotNullParameter(fragmentSearchForProfessionalBinding, "$this_apply");
                SearchForProfessionalFragment searchForProfessionalFragment = (SearchForProfessionalFragment) obj;
                Intrinsics.checkNotNullParameter(searchForProfessionalFragment, "this$0");
                Context bindingContext5 = ExtensionsKt.getBindingContext(fragmentSearchForProfessionalBinding);
                Intrinsics.checkNotNull(view);
                if (!ExtensionsKt.hideKeyboard(bindingContext5, view)) {
                    searchForProfessionalFragment.dispatchMessage(new SearchForProfessional.Msg.OnBackClicked(0L, 1, null));
                    return;
                }
                return;
            // Here target is the submit callback itself, and it receives the answer input's
            // current value.
            case 11:
                Function1 onSubmitClick = (Function1) obj2;
                OpenQuestionSurveyStepView surveyStepView = (OpenQuestionSurveyStepView) obj;
                int surveyStepValue = OpenQuestionSurveyStepView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(onSubmitClick, "$onSubmitClick");
                Intrinsics.checkNotNullParameter(surveyStepView, "this$0");
                onSubmitClick.invoke(surveyStepView.binding.answerInput.getInputValue());
                return;
            // Forwards the bound country item to the holder's listener. The listener field is read
            // at click time, so one replaced later on the holder still gets the tap. Kind 13 does
            // the same for a simple text item.
            case 12:
                CountryCodeViewHolder countryHolder = (CountryCodeViewHolder) obj2;
                CountryItem countryItem = (CountryItem) obj;
                int headerType = CountryCodeViewHolder.TYPE_HEADER;
                Intrinsics.checkNotNullParameter(countryHolder, "this$0");
                Intrinsics.checkNotNullParameter(countryItem, "$item");
                countryHolder.listener.onItemClicked(countryItem);
                return;
            case 13:
                SimpleTextViewHolder simpleTextHolder = (SimpleTextViewHolder) obj2;
                SimpleTextItem simpleTextItem = (SimpleTextItem) obj;
                int zero = SimpleTextViewHolder.ZERO;
                Intrinsics.checkNotNullParameter(simpleTextHolder, "this$0");
                Intrinsics.checkNotNullParameter(simpleTextItem, "$item");
                simpleTextHolder.listener.onItemClicked(simpleTextItem);
                return;
            // Calendar day tap. The day is reported only when the container has both a day and a
            // day item and the item is a ClickableDay; otherwise the tap is dropped.
            case 14:
                BaseViewContainer baseViewContainer = (BaseViewContainer) obj2;
                DayBinderManager dayBinderManager = (DayBinderManager) obj;
                Intrinsics.checkNotNullParameter(baseViewContainer, "$container");
                Intrinsics.checkNotNullParameter(dayBinderManager, "this$0");
                // Read from the container at click time, so a rebound container reports what it
                // shows now, not what it showed when the listener was set.
                a_2 day = baseViewContainer.day;
                DayItem dayItem = baseViewContainer.dayItem;
                if (day != null && dayItem != null && dayItem instanceof ClickableDay) {
                    // The callback receives the day's N value together with the item.
                    dayBinderManager.onDayClicked.invoke(day.N, dayItem);
                }
                return;
            // Passes the photo info of the bound gallery item to the holder's click callback.
            case 15:
                ChooseImageViewHolder imageHolder = (ChooseImageViewHolder) obj2;
                Gallery.SelectablePhotoInfo selectablePhotoInfo = (Gallery.SelectablePhotoInfo) obj;
                int defaultIndex = ChooseImageViewHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(imageHolder, "this$0");
                Intrinsics.checkNotNullParameter(selectablePhotoInfo, "$item");
                imageHolder.itemClickListener.invoke(selectablePhotoInfo.photoInfo);
                return;
            // Calls c on the p_2 instance only when the J flag of its O field is set. obj2 is only
            // handed to z_2.w.
            case 16:
                z_2.w(obj2);
                p_2 balloon = (p_2) obj;
                int balloonValue = p_2.W;
                Intrinsics.checkNotNullParameter(balloon, "this$0");
                if (balloon.O.J) {
                    balloon.c();
                }
                return;
            // Same as kind 16, but gated on the K flag instead of J.
            case 17:
                z_2.w(obj2);
                p_2 balloon2 = (p_2) obj;
                int balloonValue2 = p_2.W;
                Intrinsics.checkNotNullParameter(balloon2, "this$0");
                if (balloon2.O.K) {
                    balloon2.c();
                }
                return;
            // Cancels the 3DS2 challenge. The button is made non-clickable first, so later taps on
            // it do not send Cancel again.
            case 18:
                ThreeDS2Button threeDS2Button = (ThreeDS2Button) obj2;
                final ChallengeActivity challengeActivity = (ChallengeActivity) obj;
                e_2 activityField = ChallengeActivity.a0;
                Intrinsics.checkNotNullParameter(challengeActivity, "this$0");
                threeDS2Button.setClickable(false);
                challengeActivity.t().f0(ChallengeAction.Cancel.N);
                return;
            // Single-choice row tap. d() on the holder gives the tapped position and U gives the
            // stored one. When they differ, e is called for the stored position unless it is -1,
            // then for the tapped one, and S receives the tapped position. Example: U is 2 and a
            // tap on 5 gives e(2), e(5), S(5), and U becomes 5; tapping 5 again calls nothing.
            case 19:
                Intrinsics.checkNotNullParameter((s_2) obj2, "this$0");
                k2_2 selectedHolder = (k2_2) obj;
                Intrinsics.checkNotNullParameter(selectedHolder, "$holder");
                final int position = selectedHolder.d();
                final int previousPosition = ((s_2) obj2).U;
                if (position != previousPosition) {
                    if (previousPosition != -1) {
                        ((s_2) obj2).e(previousPosition);
                    }
                    ((s_2) obj2).e(position);
                    final Function1 function1 = ((s_2) obj2).S;
                    final Integer valueOf = Integer.valueOf(position);
                    function1.invoke(valueOf);
                }
                ((s_2) obj2).U = position;
                return;
            // Payment method tap. The loop looks for the method whose N equals the adapter's V and
            // leaves i at -1 when none matches. Example: methods A, B and C, V equal to A's id,
            // and a tap at position 2 give i = 0. Then e(0) runs, V becomes C's id, e(2) runs,
            // and, when W is set, C is passed on as the tapped payment method.
            case 20:
                t6_2 paymentAdapter = (t6_2) obj2;
                k2_2 paymentHolder = (k2_2) obj;
                int adapterValue = t6_2.b0;
                Intrinsics.checkNotNullParameter(paymentAdapter, "this$0");
                Intrinsics.checkNotNullParameter(paymentHolder, "$holder");
                int paymentPosition = ((q6_2) paymentHolder).d();
                ArrayList arrayList = paymentAdapter.U;
                Iterator<PaymentMethod> it = ((ArrayList<PaymentMethod>) arrayList).iterator();
                int index = 0;
                // Find the position of the currently selected payment method
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(it.next().N, paymentAdapter.V)) {
                        i = index;
                        break;
                    } else {
                        index++;
                    }
                }
                // V is replaced only when the tap lands on a different row. If L yields null for
                // the position, V becomes null.
                if (i != paymentPosition) {
                    paymentAdapter.e(i);
                    PaymentMethod paymentMethod = (PaymentMethod) j0_2.L(paymentPosition, arrayList);
                    String id = paymentMethod != null ? paymentMethod.N : null;
                    paymentAdapter.V = id;
                }
                // Runs on every tap, including a tap on the row that was already selected.
                paymentAdapter.e(paymentPosition);
                e6_2 selectionListener = paymentAdapter.W;
                // With no listener set, the tap only updates the rows.
                if (selectionListener != null) {
                    PaymentMethod paymentMethod2 = paymentAdapter.o(paymentPosition);
                    // o must return a non-null method for the tapped position, or this check
                    // throws.
                    Intrinsics.checkNotNullParameter(paymentMethod2, "paymentMethod");
                    selectionListener.a.u().e.setTappedPaymentMethod$payments_core_release(paymentMethod2);
                    return;
                }
                return;
            // Kind 0 and every value above 20 land here. Target is cast to g7_2 and data to f7_2,
            // and the holder's position is passed to o.
            default:
                Intrinsics.checkNotNullParameter((g7_2) obj2, "this$0");
                f7_2 optionHolder = (f7_2) obj;
                Intrinsics.checkNotNullParameter(optionHolder, "$holder");
                ((g7_2) obj2).o(optionHolder.d());
                return;
        }
    }
}
