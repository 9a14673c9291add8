/*
 * Gives direct access to three title/description text pairs in a layout whose root is a
 * LinearLayout. inflate builds the view tree and hands it to bind. bind looks up every child by id
 * and throws a NullPointerException naming the first absent id, so a binding is only constructed
 * once all six views exist. The fields are final, so one binding always points at the views of a
 * single tree.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_professional_details_experience. */
public final class ItemProfessionalDetailsExperienceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title1;
    public final TextView description1;
    public final TextView title2;
    public final TextView description2;
    public final TextView title3;
    public final TextView description3;

    /**
     * Does no checks, so a caller using it directly must supply the six views of one tree
     * themselves.
     */
    public ItemProfessionalDetailsExperienceBinding(LinearLayout rootView, TextView title1, TextView description1, TextView title2, TextView description2, TextView title3, TextView description3) {
        this.rootView = rootView;
        this.title1 = title1;
        this.description1 = description1;
        this.title2 = title2;
        this.description2 = description2;
        this.title3 = title3;
        this.description3 = description3;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemProfessionalDetailsExperienceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build layout params
        // from parent while returning the inflated row rather than parent. The row is then added
        // by hand only when asked, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_professional_details_experience, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemProfessionalDetailsExperienceBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        TextView title1 = ViewBindings.findChildViewById(rootView, R.id.title1);
        // Checks run in field order and stop at the first failure. With both title1 and
        // description3 absent, the exception names only title1.
        if (title1 == null) throw missing(view, R.id.title1);
        TextView description1 = ViewBindings.findChildViewById(rootView, R.id.description1);
        if (description1 == null) throw missing(view, R.id.description1);
        TextView title2 = ViewBindings.findChildViewById(rootView, R.id.title2);
        if (title2 == null) throw missing(view, R.id.title2);
        TextView description2 = ViewBindings.findChildViewById(rootView, R.id.description2);
        if (description2 == null) throw missing(view, R.id.description2);
        TextView title3 = ViewBindings.findChildViewById(rootView, R.id.title3);
        if (title3 == null) throw missing(view, R.id.title3);
        TextView description3 = ViewBindings.findChildViewById(rootView, R.id.description3);
        if (description3 == null) throw missing(view, R.id.description3);
        return new ItemProfessionalDetailsExperienceBinding(rootView, title1, description1, title2, description2, title3, description3);
    }

    /**
     * Builds the exception from the id's full resource name rather than its raw integer, so the
     * message is readable. getResourceName throws Resources.NotFoundException instead if the id is
     * not a known resource.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
