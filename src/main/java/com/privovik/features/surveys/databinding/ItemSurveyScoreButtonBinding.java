/*
 * Gives typed access to the root and label views of the item_survey_score_button layout after a
 * single inflate.
 */
package com.privovik.features.surveys.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privovik.squireui.layouts.SquareFrameLayout;

import androidx.viewbinding.ViewBinding;

import com.privovik.squirecutzconnect.R;

public final class ItemSurveyScoreButtonBinding implements ViewBinding {

    public final TextView label;

    public final SquareFrameLayout root;

    public ItemSurveyScoreButtonBinding(SquareFrameLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    public static ItemSurveyScoreButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the parent's layout params apply;
        // attaching is done below and needs a non-null parent.
        View view = inflater.inflate(R.layout.item_survey_score_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws ClassCastException if the layout root is not a SquareFrameLayout.
        return new ItemSurveyScoreButtonBinding((SquareFrameLayout) view, view.findViewById(R.id.label));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
