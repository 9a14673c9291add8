/*
 * Binds the input_squire_phone layout, a LinearLayout root with two ImageViews, a country picker
 * widget, a country-code TextView and a Material text input. inflate creates and optionally
 * attaches the tree, then bind finds the five children by ID in alphabetical field order. It
 * throws on the first one missing, so the binding is built only when every view is present.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.widgets.SelectCountryWidget;

public final class InputSquirePhoneBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView chevron;
    public final SelectCountryWidget countries;
    public final TextView countryCodeText;
    public final ImageView icon;
    public final TextInputEditText input;

    public InputSquirePhoneBinding(LinearLayout rootView, ImageView chevron, SelectCountryWidget countries, TextView countryCodeText, ImageView icon, TextInputEditText input) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.countries = countries;
        this.countryCodeText = countryCodeText;
        this.icon = icon;
        this.input = input;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputSquirePhoneBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is neither attached nor given a container's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static InputSquirePhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_squire_phone, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static InputSquirePhoneBinding bind(View rootView) {
        ImageView chevron = ViewBindings.findChildViewById(rootView, R.id.chevron);
        // A missing view fails with a NullPointerException naming its full resource name. The
        // order decides which one is reported: with chevron and input both missing, only chevron
        // is named.
        if (chevron == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chevron));
        SelectCountryWidget countries = ViewBindings.findChildViewById(rootView, R.id.countries);
        if (countries == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countries));
        TextView countryCodeText = ViewBindings.findChildViewById(rootView, R.id.countryCodeText);
        if (countryCodeText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countryCodeText));
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
        // The input field is typed as TextInputEditText here, while another layout's input ID is
        // typed as an auto-complete view, so the same ID resolves to different widget types
        // depending on which layout is bound.
        TextInputEditText input = ViewBindings.findChildViewById(rootView, R.id.input);
        if (input == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.input));
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new InputSquirePhoneBinding((LinearLayout) rootView, chevron, countries, countryCodeText, icon, input);
    }
}
