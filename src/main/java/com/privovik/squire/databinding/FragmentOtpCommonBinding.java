/*
 * Holds the views of the OTP entry screen. bind casts the given root to LinearLayout and fills six
 * fields with findViewById results from that root. The class has no inflate method and does no
 * null checks, so each field holds whatever findViewById returns.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireLoadingWithSuccessWidget;
import com.privovik.squireui.inputs.VerificationCodeTextfield;

import androidx.viewbinding.ViewBinding;

public final class FragmentOtpCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton close;
    @NonNull
    public final SquireLoadingWithSuccessWidget headerLoader;
    @NonNull
    public final TextView title;
    @NonNull
    public final VerificationCodeTextfield verificationCode;
    @NonNull
    public final Button resendCode;
    @NonNull
    public final TextView hint;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private FragmentOtpCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull SquireLoadingWithSuccessWidget headerLoader, @NonNull TextView title, @NonNull VerificationCodeTextfield verificationCode, @NonNull Button resendCode, @NonNull TextView hint) {
        this.rootView = rootView;
        this.close = close;
        this.headerLoader = headerLoader;
        this.title = title;
        this.verificationCode = verificationCode;
        this.resendCode = resendCode;
        this.hint = hint;
    }

    @NonNull
    public static FragmentOtpCommonBinding bind(@NonNull View rootView) {
        // findViewById can also match the root itself. Arguments are evaluated left to right, so
        // for a root of another type the LinearLayout cast fails first with ClassCastException. A
        // missing id leaves null in that field, and nothing here checks it.
        return new FragmentOtpCommonBinding((LinearLayout) rootView, rootView.findViewById(R.id.close), rootView.findViewById(R.id.headerLoader), rootView.findViewById(R.id.title), rootView.findViewById(R.id.verificationCode), rootView.findViewById(R.id.resendCode), rootView.findViewById(R.id.hint));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
