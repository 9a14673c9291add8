package com.privovik.features.surveys.databinding;

import android.view.View;
import android.widget.TextView;

import com.privovik.squireui.layouts.SquareFrameLayout;

import viewbinding.ViewBinding;

/**
 * Holds the views of one score button; getRoot hands back the root given to the constructor.
 */
public final class ItemSurveyScoreButtonBinding implements ViewBinding {

    public final TextView label;

    public final SquareFrameLayout root;

    /**
     * Root comes before label here, the reverse of the field order.
     */
    public ItemSurveyScoreButtonBinding(SquareFrameLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
