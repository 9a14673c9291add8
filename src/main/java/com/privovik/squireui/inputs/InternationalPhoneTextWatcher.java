package com.privovik.squireui.inputs;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class InternationalPhoneTextWatcher implements TextWatcher{


    public OnPhoneFormattedListener formattedListener;

    public final PhoneNumberUtil helper;

    public int countryCode;

    public AsYouTypeFormatter formatter;

    public boolean selfChanging = false;

    public boolean deleting;

    public boolean settingText;

    public Editable lastEditable = null;

    public final boolean alwaysPrefix;

    public InternationalPhoneTextWatcher(Context context, String iso, int countryCode) {

        this(context, iso, countryCode, true);
    }

    public InternationalPhoneTextWatcher(Context context, String iso, int countryCode, boolean alwaysPrefix) {

        this.settingText = false;
        if (iso == null || iso.length() == 0) {
            throw new IllegalArgumentException();
        }
        this.helper = PhoneNumberUtil.getInstance();
        this.setCountry(countryCode, iso);
        this.alwaysPrefix = alwaysPrefix;
    }

    public InternationalPhoneTextWatcher() {

        this.helper = PhoneNumberUtil.getInstance();
        this.alwaysPrefix = true;
    }

    public final String formatNumber(CharSequence sequence) {

        this.formatter.clear();

        String prefix = "+" + this.countryCode;
        if (this.alwaysPrefix || sequence.length() > 0 && sequence.charAt(0) != '0') {
            sequence = prefix + sequence;
        }

        int length = sequence.length();
        char lastNonSeparator = '\u0000';
        String formatted = "";

        for(int index = 0; index < length; ++index) {
            char c = sequence.charAt(index);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator != 0) {
                    formatted = this.formatter.inputDigit(lastNonSeparator);
                }

                lastNonSeparator = c;
            }
        }

        String result = (lastNonSeparator != 0 ? this.formatter.inputDigit(lastNonSeparator) : formatted).trim();
        if (this.alwaysPrefix || sequence.length() == 0 || sequence.charAt(0) != '0') {
            if (result.length() > prefix.length()) {
                if (result.charAt(prefix.length()) == ' ') {
                    result = result.substring(prefix.length() + 1);
                } else {
                    result = result.substring(prefix.length());
                }
            } else {
                result = "";
            }
        }

        return !TextUtils.isEmpty(result) ? result : "";
    }

    @Override
    public final synchronized void afterTextChanged(Editable editable) {
        if (this.deleting) {
            this.deleting = editable.length() != 0;
        } else if (!this.selfChanging) {
            int selectionEnd = Selection.getSelectionEnd(editable);
            boolean atEnd = selectionEnd == editable.length();
            String formatted = this.formatNumber(editable);
            if (!formatted.equals(editable.toString())) {
                if (!atEnd) {
                    // Keep the cursor after the same number of digits as before formatting.
                    int digitsBeforeCursor = 0;

                    for(int i = 0; i < editable.length() && i < selectionEnd; ++i) {
                        if (PhoneNumberUtils.isNonSeparator(editable.charAt(i))) {
                            ++digitsBeforeCursor;
                        }
                    }

                    int newSelection = 0;
                    int digitCount = 0;

                    for(int i = 0; i < formatted.length(); ++i) {
                        if (digitCount == digitsBeforeCursor) {
                            newSelection = i;
                            break;
                        }

                        if (PhoneNumberUtils.isNonSeparator(formatted.charAt(i))) {
                            ++digitCount;
                        }
                    }

                    selectionEnd = newSelection;
                } else {
                    selectionEnd = formatted.length();
                }
            }

            if (!atEnd) {
                do {
                    int previous = selectionEnd - 1;
                    if (previous <= 0 || PhoneNumberUtils.isNonSeparator(formatted.charAt(previous))) {
                        break;
                    }

                    --selectionEnd;
                } while(true);
            }

            try {
                this.selfChanging = true;
                editable.replace(0, editable.length(), formatted, 0, formatted.length());
                this.selfChanging = false;
                this.lastEditable = editable;
                Selection.setSelection(editable, selectionEnd);
                OnPhoneFormattedListener listener = this.formattedListener;
                if (listener != null) {
                    listener.onPhoneFormatted(lastEditable.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setCountry(int countryCode, String predefinedCountrycode) {

        this.countryCode = countryCode;
        this.formatter = this.helper.getAsYouTypeFormatter(predefinedCountrycode);
        this.formatter.clear();

        if (this.lastEditable != null) {
            this.settingText = true;
            String newText = PhoneNumberUtil.normalizeDigitsOnly(this.lastEditable);
            Editable editable = this.lastEditable;
            editable.replace(0, editable.length(), newText, 0, newText.length());
            this.settingText = false;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        if (!this.selfChanging && !this.deleting && count > 0) {

            for(int i = start; i < start + count; ++i) {
                if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                    if (!this.settingText) {
                        this.deleting = true;
                        this.formatter.clear();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!this.selfChanging && !this.deleting && count > 0) {
            int i = start;
            do {
                if (i >= start + count) {
                    return;
                }

                if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                    break;
                }

                ++i;
            } while(true);

            this.deleting = true;
            this.formatter.clear();
        }
    }

    public interface OnPhoneFormattedListener {
        void onPhoneFormatted(String formatted);
    }
}
