/*
 * Receives one activity or contract result and routes it by a kind number fixed at construction.
 * Kind 0 passes the result to a function held in a state, and kind 1 turns a permission grant into
 * a message to a permissions fragment. Kinds 2 and 3 map a Google Pay result's status code to
 * success, cancel or failure for two Stripe launcher activities, and any other kind hands a 3DS2
 * result to its activity. The receiver must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.launcher;

import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import c2.f4_2;

import com.privovik.features.permissions.Permission;
import com.privovik.features.permissions.Permissions;
import com.privovik.features.permissions.PermissionsFragment;
import com.privovik.features.permissions.data.PermissionAndState;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.PaymentData;
import com.stripe.android.googlepaylauncher.GooglePayLauncher$Result;
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher$Result;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.payments.PaymentFlowResult$Unvalidated;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity;

import dv.w_2;

import jp.o0_2;

import kotlin.jvm.functions.Function1;

public final class ResultCallback implements g.a_2 {


    /**
     * Selects the branch in b; values 0 to 3 each have a branch, and every other value takes the
     * default branch.
     */
    public final int kind;

    /**
     * Object the chosen branch casts and acts on, so its runtime type must match kind.
     */
    public final Object receiver;

    public ResultCallback(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }


    /**
     * Casts the receiver and the result according to kind; a result of a different type throws
     * ClassCastException.
     */
    @Override // g.a_2
    public final void b(Object obj) {
        Object target = this.receiver;
        switch (this.kind) {
            // The state is read on each result, so the function it holds at that moment gets the
            // value.
            case 0:
                ((Function1) ((f4_2) target).getValue()).invoke(obj);
                return;
            case 1:
                PermissionsFragment fragment = (PermissionsFragment) target;
                Boolean granted = (Boolean) obj;
                w_2[] properties = PermissionsFragment.q0;
                FragmentActivity activity = fragment.getActivity();
                PermissionAndState state = fragment.I();
                Permission permission;
                String permissionName;
                // The permission name is looked up only when the fragment has a current state with
                // a permission.
                if (state != null && (permission = state.a) != null) {
                    permissionName = permission.b();
                } else {
                    permissionName = null;
                }
                Boolean rationale = null;
                // Without an activity or a permission name no rationale is looked up, and the null
                // left here counts as false below.
                if (activity != null && permissionName != null) {
                    rationale = r4.i_2.d(activity, permissionName);
                }
                // Unboxing means a null granted value throws NullPointerException here.
                boolean booleanValue = granted;
                boolean showRationale = rationale != null ? rationale.booleanValue() : false;
                fragment.m(new Permissions.Msg.PermissionResult(booleanValue, showRationale));
                return;
            case 2:
                GooglePayLauncherActivity this$0 = (GooglePayLauncherActivity) target;
                wj.a_2 result = (wj.a_2) obj;
                int i = GooglePayLauncherActivity.S;
                Status status = result.b;
                int statusCode = status.getStatusCode();

                // Status 0 is the success path, but it still needs payment data to go on.
                if (statusCode == 0) {
                    PaymentData paymentData = (PaymentData)result.a;

                    if (paymentData != null) {
                        // The payment data string is turned into an object and then into
                        // PaymentMethodCreateParams for the model.
                        String json = paymentData.T;
                        org.json.b_2 jSONObject = new org.json.b_2(json);
                        PaymentMethodCreateParams params = PaymentMethodCreateParams.g0.b(jSONObject);
                        Window window = this$0.getWindow();
                        // The status bar colour goes to the host only when a window exists;
                        // otherwise the host gets null.
                        Integer valueOf = window != null ? Integer.valueOf(window.getStatusBarColor()) : null;
                        ss.a_2 host = new ss.a_2(this$0, valueOf);
                        com.stripe.android.googlepaylauncher.e_2 model = this$0.s();
                        fm.l_2.u0(androidx.compose.ui.window.a_2.n(model), model.m, null, new jp.w_2(model, params, host, null), 2);
                    } else {
                        // With no payment data, the missing-data event is passed on and the model
                        // is given a Failed result.
                        j0.i_2.O0((kq.g_2) this$0.Q.getValue(), kq.f_2.GOOGLE_PAY_MISSING_INTENT_DATA, null, null, 6);
                        com.stripe.android.googlepaylauncher.e_2 model = this$0.s();
                        RuntimeException missingData = new RuntimeException("Google Pay missing result data.");
                        model.i0(new GooglePayLauncher$Result.Failed(missingData));
                    }

                } else if (statusCode == 16) {
                    // Status 16 ends as Canceled, with no exception.
                    this$0.s().i0(GooglePayLauncher$Result.Canceled.N);
                } else if (statusCode != 1) {
                    // Any status other than 0, 16 and 1 is reported as an unexpected result code.
                    kq.f_2 unexpectedEvent = kq.f_2.GOOGLE_PAY_UNEXPECTED_RESULT_CODE;
                    RuntimeException runtimeException = new RuntimeException("Google Pay returned an unexpected result code.");
                    this$0.t(result, unexpectedEvent, new GooglePayLauncher$Result.Failed(runtimeException));
                } else {
                    // Only status 1 reaches here, and its message goes into the failure text; code
                    // 1 with no message gives "Google Pay failed with error 1: ".
                    kq.d_2 failedEvent = kq.d_2.GOOGLE_PAY_FAILED;
                    int statusCode2 = status.getStatusCode();
                    String statusMessage = status.getStatusMessage();

                    if (statusMessage == null) {
                        statusMessage = "";
                    }
                    RuntimeException runtimeException2 = new RuntimeException("Google Pay failed with error " + statusCode2 + ": " + statusMessage);
                    this$0.t(result, failedEvent, new GooglePayLauncher$Result.Failed(runtimeException2));
                }
                return;
            case 3:
                GooglePayPaymentMethodLauncherActivity this$02 = (GooglePayPaymentMethodLauncherActivity) target;
                wj.a_2 result2 = (wj.a_2) obj;
                int i2 = GooglePayPaymentMethodLauncherActivity.S;
                Status status2 = result2.b;
                int statusCode3 = status2.getStatusCode();

                // Same status split as kind 2, but success hands the activity and payment data on
                // without building create params first.
                if (statusCode3 == 0) {
                    PaymentData paymentData2 = (PaymentData)result2.a;

                    if (paymentData2 != null) {
                        fm.l_2.u0(zr.h_2.T(this$02), null, null, new o0_2(this$02, paymentData2, null), 3);
                    } else {
                        j0.i_2.O0((kq.g_2) this$02.Q.getValue(), kq.f_2.GOOGLE_PAY_MISSING_INTENT_DATA, null, null, 6);
                        RuntimeException missingData2 = new RuntimeException("Google Pay failed with missing data.");
                        this$02.u(new GooglePayPaymentMethodLauncher$Result.Failed(missingData2, 1));
                    }

                } else if (statusCode3 == 16) {
                    this$02.u(GooglePayPaymentMethodLauncher$Result.Canceled.N);
                } else if (statusCode3 != 1) {
                    kq.f_2 unexpectedEvent2 = kq.f_2.GOOGLE_PAY_UNEXPECTED_RESULT_CODE;
                    RuntimeException runtimeException3 = new RuntimeException("Google Pay returned an unexpected result code.");
                    this$02.t(result2, unexpectedEvent2, new GooglePayPaymentMethodLauncher$Result.Failed(runtimeException3, 1));
                } else {
                    kq.d_2 failedEvent2 = kq.d_2.GOOGLE_PAY_FAILED;
                    int statusCode4 = status2.getStatusCode();
                    String statusMessage2 = status2.getStatusMessage();

                    if (statusMessage2 == null) {
                        statusMessage2 = "";
                    }
                    RuntimeException runtimeException4 = new RuntimeException("Google Pay failed with error " + statusCode4 + ": " + statusMessage2);
                    int statusCode5 = status2.getStatusCode();
                    // The failure code comes from the status: 7 gives 3, 10 gives 2, and anything
                    // else gives 1. For status 1, the only status that reaches this branch,
                    // neither 7 nor 10 matches, so 1 is passed.
                    this$02.t(result2, failedEvent2, new GooglePayPaymentMethodLauncher$Result.Failed(runtimeException4, statusCode5 != 7 ? statusCode5 != 10 ? 1 : 2 : 3));
                }
                return;
            // Any kind other than 0 to 3 treats the receiver as a 3DS2 transaction activity and
            // passes the result to it unchanged.
            default:
                Stripe3ds2TransactionActivity this$03 = (Stripe3ds2TransactionActivity) target;
                PaymentFlowResult$Unvalidated result3 = (PaymentFlowResult$Unvalidated) obj;
                int i3 = Stripe3ds2TransactionActivity.S;
                this$03.r(result3);
                return;
        }
    }
}
