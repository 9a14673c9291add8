/*
 * Binds one photo cell: takes the holder's item, derives a radius for each corner from the item's
 * four rounding flags, and loads the item's photo URL into the cell image with Glide. The same
 * four radii shape both a gray placeholder drawable and a GranularRoundedCorners transform, so
 * placeholder and photo share one outline. Two runnables built from the holder frame the load: the
 * first runs before the request is built, and the second is wrapped into both arguments of the
 * request listener.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.privovik.resources.Color;
import com.privovik.squire.databinding.ItemBookingAboutLocationPhotoCellBinding;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.glide.SimpleGlideRequestListener;

import kd.GranularRoundedCorners;
import kd.i_2;

import lr.Intrinsics;
import sm.AdapterDelegateViewBindingViewHolder;
import td.a_2;

public final class BookingAboutLocationPhotoBinder implements Runnable {
    public final AdapterDelegateViewBindingViewHolder holder;

    public BookingAboutLocationPhotoBinder(AdapterDelegateViewBindingViewHolder holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BookingAboutLocationDelegatesKt$bookingAboutLocationPhotoListItemDelegate$2 delegate = BookingAboutLocationDelegatesKt$bookingAboutLocationPhotoListItemDelegate$2.INSTANCE;
        AdapterDelegateViewBindingViewHolder holder = this.holder;
        Intrinsics.J(holder, "$this_adapterDelegateViewBinding");
        ImageView image = ((ItemBookingAboutLocationPhotoCellBinding) holder.u).image;
        Intrinsics.I(image, "image");
        // The cast fails with ClassCastException if the holder is bound to any other item type.
        final BookingAboutLocationPhotoListItem item = (BookingAboutLocationPhotoListItem) holder.v();
        BookingAboutLocationDelegatesKt$bookingAboutLocationPhotoListItemDelegate$2$loadPhotoRunnable$1$1 loadRunnable = new BookingAboutLocationDelegatesKt$bookingAboutLocationPhotoListItemDelegate$2$loadPhotoRunnable$1$1(holder);
        final BookingAboutLocationDelegatesKt$bookingAboutLocationPhotoListItemDelegate$2$loadPhotoRunnable$1$2 nextRunnable = new BookingAboutLocationDelegatesKt$bookingAboutLocationPhotoListItemDelegate$2$loadPhotoRunnable$1$2(holder);
        Resources resources = image.getResources();
        Intrinsics.I(resources, "getResources(...)");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 8dp is scaled by display density and then
        // truncated to whole pixels: density 2.625 gives 21, and density 1.33 gives 10.64 and so
        // 10.
        final float cornerRadius = (int) TypedValue.applyDimension(1, 8.0f, resources.getDisplayMetrics());
        // Each corner gets the radius only when its flag is set, otherwise 0.
        final float topStartRadius = item.roundTopLeft ? cornerRadius : 0.0f;
        final float topEndRadius = item.roundTopRight ? cornerRadius : 0.0f;
        final float bottomEndRadius = item.roundBottomRight ? cornerRadius : 0.0f;
        final float bottomStartRadius = item.roundBottomLeft ? cornerRadius : 0.0f;
        loadRunnable.invoke();
        a_2 requestBuilder = Glide.with(image).c(item.photo.url);
        final GradientDrawable placeholder = new GradientDrawable();
        Color.ThemeColor themeColor = new Color.ThemeColor(R.attr.squireColorSystemGray4);
        Context context = image.getContext();
        Intrinsics.I(context, "getContext(...)");
        placeholder.setColor(themeColor.resolve(context));
        placeholder.setShape(0);
        // Four x/y pairs in top-left, top-right, bottom-right, bottom-left order, with each radius
        // written twice for round corners: only the top flags set at 21px gives
        // {21,21,21,21,0,0,0,0}.
        placeholder.setCornerRadii(new float[]{topStartRadius, topStartRadius, topEndRadius, topEndRadius, bottomEndRadius, bottomEndRadius, bottomStartRadius, bottomStartRadius});
        ((RequestBuilder) ((RequestBuilder) requestBuilder.k(placeholder)).w(new i_2(), new GranularRoundedCorners(topStartRadius, topEndRadius, bottomEndRadius, bottomStartRadius)))
                .y(new SimpleGlideRequestListener(new BookingAboutLocationDelegatesKt$loadPhoto$2(nextRunnable),
                new BookingAboutLocationDelegatesKt$loadPhoto$3(nextRunnable))).into(image);
    }
}
