package com.privovik.features.surveys.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class ItemSurveyScoreFaceBinding implements ViewBinding {

    public final ImageView faceImage;

    public final TextView label;

    public final LinearLayout root;

    /**
     * Parameters run faceImage, root, label, which differs from the field order; getRoot returns
     * the LinearLayout passed as root.
     */
    public ItemSurveyScoreFaceBinding(ImageView faceImage, LinearLayout root, TextView label) {
        this.root = root;
        this.faceImage = faceImage;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
