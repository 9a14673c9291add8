/*
 * Gives typed access to the root, face image and label views of the item_survey_score_face layout
 * after a single inflate.
 */
package com.privovik.features.surveys.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.privovik.squirecutzconnect.R;

public final class ItemSurveyScoreFaceBinding implements ViewBinding {

    public final ImageView faceImage;

    public final TextView label;

    public final LinearLayout root;

    /**
     * Parameter order is face image, root, label, which differs from the field order; inflate
     * passes them in that order.
     */
    public ItemSurveyScoreFaceBinding(ImageView faceImage, LinearLayout root, TextView label) {
        this.root = root;
        this.faceImage = faceImage;
        this.label = label;
    }

    public static ItemSurveyScoreFaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_survey_score_face, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires the layout root to be a LinearLayout; faceImage or label is null if no
        // child carries that id.
        return new ItemSurveyScoreFaceBinding(view.findViewById(R.id.faceImage), (LinearLayout) view, view.findViewById(R.id.label));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
