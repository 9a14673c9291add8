/*
 * Gives typed access to a rating page laid out under a LinearLayout: two SquireAvatarViews, two
 * TextViews, five LottieAnimationViews star1 to star5 and a PrimaryButton for submitting. inflate
 * builds the tree and passes it to bind, which casts the root and then resolves the ten children
 * one by one in field order, stopping at the first absent one with the exception from missing. The
 * binding only holds references; it starts no animation and reads no rating.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_appt_reviews_appt_page. */
public final class ItemApptReviewsApptPageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SquireAvatarView ratingBarberAvatar;
    public final SquireAvatarView ratingShopLogo;
    public final TextView ratingTitle;
    public final TextView ratingApptDatetime;
    /**
     * star1 to star5 are separate fields rather than an array, so code that treats them as a
     * sequence, for example to light stars up to a chosen count, must list them itself.
     */
    public final LottieAnimationView star1;
    public final LottieAnimationView star2;
    public final LottieAnimationView star3;
    public final LottieAnimationView star4;
    public final LottieAnimationView star5;
    public final PrimaryButton ratingSubmitButton;

    public ItemApptReviewsApptPageBinding(LinearLayout rootView, SquireAvatarView ratingBarberAvatar, SquireAvatarView ratingShopLogo, TextView ratingTitle, TextView ratingApptDatetime, LottieAnimationView star1, LottieAnimationView star2, LottieAnimationView star3, LottieAnimationView star4, LottieAnimationView star5, PrimaryButton ratingSubmitButton) {
        this.rootView = rootView;
        this.ratingBarberAvatar = ratingBarberAvatar;
        this.ratingShopLogo = ratingShopLogo;
        this.ratingTitle = ratingTitle;
        this.ratingApptDatetime = ratingApptDatetime;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.ratingSubmitButton = ratingSubmitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent is used for layout parameters during inflation even when attachToParent is false; it
     * is touched again only to add the root when the flag is true.
     */
    public static ItemApptReviewsApptPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_appt_reviews_appt_page, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup is followed at once by its null check, so on a tree missing several views only
     * the earliest in this order is reported.
     */
    public static ItemApptReviewsApptPageBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        SquireAvatarView ratingBarberAvatar = ViewBindings.findChildViewById(rootView, R.id.ratingBarberAvatar);
        if (ratingBarberAvatar == null) throw missing(view, R.id.ratingBarberAvatar);
        SquireAvatarView ratingShopLogo = ViewBindings.findChildViewById(rootView, R.id.ratingShopLogo);
        if (ratingShopLogo == null) throw missing(view, R.id.ratingShopLogo);
        TextView ratingTitle = ViewBindings.findChildViewById(rootView, R.id.ratingTitle);
        if (ratingTitle == null) throw missing(view, R.id.ratingTitle);
        TextView ratingApptDatetime = ViewBindings.findChildViewById(rootView, R.id.ratingApptDatetime);
        if (ratingApptDatetime == null) throw missing(view, R.id.ratingApptDatetime);
        // The five star lookups run in numeric order; if star3 and star5 are both absent, the
        // exception names star3.
        LottieAnimationView star1 = ViewBindings.findChildViewById(rootView, R.id.star1);
        if (star1 == null) throw missing(view, R.id.star1);
        LottieAnimationView star2 = ViewBindings.findChildViewById(rootView, R.id.star2);
        if (star2 == null) throw missing(view, R.id.star2);
        LottieAnimationView star3 = ViewBindings.findChildViewById(rootView, R.id.star3);
        if (star3 == null) throw missing(view, R.id.star3);
        LottieAnimationView star4 = ViewBindings.findChildViewById(rootView, R.id.star4);
        if (star4 == null) throw missing(view, R.id.star4);
        LottieAnimationView star5 = ViewBindings.findChildViewById(rootView, R.id.star5);
        if (star5 == null) throw missing(view, R.id.star5);
        PrimaryButton ratingSubmitButton = ViewBindings.findChildViewById(rootView, R.id.ratingSubmitButton);
        if (ratingSubmitButton == null) throw missing(view, R.id.ratingSubmitButton);
        // The arguments follow the field declaration order with rootView first; swapping two
        // arguments of the same type, such as star2 and star3 or the two TextViews, would compile
        // but bind the wrong views.
        return new ItemApptReviewsApptPageBinding(rootView, ratingBarberAvatar, ratingShopLogo, ratingTitle, ratingApptDatetime, star1, star2, star3, star4, star5, ratingSubmitButton);
    }

    /**
     * Converts the integer ID to its resource name so the exception names the view, for example
     * star4, instead of a number.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
