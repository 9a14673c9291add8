/*
 * Wraps an already inflated booking-cart layout so callers reach its views through typed fields
 * instead of repeated lookups. The static bind method takes the layout root, which must be a
 * FrameLayout. It looks up each required descendant by resource ID, turns two of them into nested
 * bindings, and passes every result to the constructor in one call. Any absent ID stops binding at
 * once with a NullPointerException naming that ID, so an instance built by bind never holds a null
 * field. The caller inflates the layout itself, because bind is the only factory this class
 * offers.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_booking_cart_v2. */
public final class FragmentBookingCartV2Binding implements ViewBinding {
    /**
     * When built by bind, this is the same object as fragmentBookingCartV2, kept at the View type
     * that getRoot returns.
     */
    private final View rootView;
    public final android.widget.FrameLayout fragmentBookingCartV2;
    /**
     * The declared class must match the layout, because bind assigns each lookup result straight
     * to these field types.
     */
    public final com.privovik.squire.screens.booking_flow_v3.cart.v2.view.BookingCartV2BackgroundView cartBackground;
    public final android.view.View topInsets;
    public final androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutHeader;
    public final android.view.View headerBackground;
    public final android.widget.TextView shopName;
    public final android.widget.TextView minimizedTitle;
    public final android.view.View headerMidSpace;
    public final android.widget.TextView apptsCount;
    public final android.widget.TextView minimizedPrice;
    public final android.view.View minimizeButton;
    public final android.view.View closeCart;
    public final android.view.View deleteCartContainer;
    public final androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutScrollable;
    public final com.privovik.squire.screens.booking_flow_v3.cart.view.CartNestedScrollView nestedScrollView;
    public final android.widget.LinearLayout apptsContainer;
    /**
     * These two fields are bindings rather than views. Each wraps its own included layout, so its
     * children are reached as addGuestBanner.someField and were resolved by that binding's own
     * bind method.
     */
    public final com.privovik.squire.databinding.ItemBookingCartV2AddGuestBannerBinding addGuestBanner;
    public final com.privovik.squire.databinding.ItemBookingCartV2ApptsLimitBannerBinding apptsLimitBanner;
    public final androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutFooter;
    public final androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutFooterContent;
    public final android.widget.TextView motionLayoutFooterText;
    public final android.widget.TextView totalPrice;
    public final android.widget.LinearLayout buttonsContainer;
    public final android.widget.ProgressBar progress;
    public final android.widget.Button buttonChooseTime;
    public final android.widget.Button buttonNextAvailableTime;
    public final android.widget.Button buttonToPayment;
    public final android.widget.FrameLayout bottomInsets;

    /**
     * The constructor stores the references as given and does no null checks. Only bind guarantees
     * non-null arguments, so code that calls this constructor directly must supply every view
     * itself.
     */
    public FragmentBookingCartV2Binding(View rootView, android.widget.FrameLayout fragmentBookingCartV2, com.privovik.squire.screens.booking_flow_v3.cart.v2.view.BookingCartV2BackgroundView cartBackground, android.view.View topInsets, androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutHeader, android.view.View headerBackground, android.widget.TextView shopName, android.widget.TextView minimizedTitle, android.view.View headerMidSpace, android.widget.TextView apptsCount, android.widget.TextView minimizedPrice, android.view.View minimizeButton, android.view.View closeCart, android.view.View deleteCartContainer, androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutScrollable, com.privovik.squire.screens.booking_flow_v3.cart.view.CartNestedScrollView nestedScrollView, android.widget.LinearLayout apptsContainer, com.privovik.squire.databinding.ItemBookingCartV2AddGuestBannerBinding addGuestBanner, com.privovik.squire.databinding.ItemBookingCartV2ApptsLimitBannerBinding apptsLimitBanner, androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutFooter, androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutFooterContent, android.widget.TextView motionLayoutFooterText, android.widget.TextView totalPrice, android.widget.LinearLayout buttonsContainer, android.widget.ProgressBar progress, android.widget.Button buttonChooseTime, android.widget.Button buttonNextAvailableTime, android.widget.Button buttonToPayment, android.widget.FrameLayout bottomInsets) {
        this.rootView = rootView;
        this.fragmentBookingCartV2 = fragmentBookingCartV2;
        this.cartBackground = cartBackground;
        this.topInsets = topInsets;
        this.motionLayoutHeader = motionLayoutHeader;
        this.headerBackground = headerBackground;
        this.shopName = shopName;
        this.minimizedTitle = minimizedTitle;
        this.headerMidSpace = headerMidSpace;
        this.apptsCount = apptsCount;
        this.minimizedPrice = minimizedPrice;
        this.minimizeButton = minimizeButton;
        this.closeCart = closeCart;
        this.deleteCartContainer = deleteCartContainer;
        this.motionLayoutScrollable = motionLayoutScrollable;
        this.nestedScrollView = nestedScrollView;
        this.apptsContainer = apptsContainer;
        this.addGuestBanner = addGuestBanner;
        this.apptsLimitBanner = apptsLimitBanner;
        this.motionLayoutFooter = motionLayoutFooter;
        this.motionLayoutFooterContent = motionLayoutFooterContent;
        this.motionLayoutFooterText = motionLayoutFooterText;
        this.totalPrice = totalPrice;
        this.buttonsContainer = buttonsContainer;
        this.progress = progress;
        this.buttonChooseTime = buttonChooseTime;
        this.buttonNextAvailableTime = buttonNextAvailableTime;
        this.buttonToPayment = buttonToPayment;
        this.bottomInsets = bottomInsets;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Runs 27 descendant lookups in the listed order and stops at the first that returns null. For
     * example, if both top_insets and bottom_insets were absent, only top_insets would be named in
     * the exception. The search runs below the given view, so the root itself never matches these
     * IDs.
     */
    public static FragmentBookingCartV2Binding bind(View view) {
        // The sheet content's root (R.id.fragment_booking_cart_v2) is the view bound.
        android.widget.FrameLayout fragmentBookingCartV2 = (android.widget.FrameLayout) view;
        // findChildViewById returns a generic type. A view that the layout declares with another
        // class therefore fails here with a ClassCastException, not with the missing-view
        // exception.
        com.privovik.squire.screens.booking_flow_v3.cart.v2.view.BookingCartV2BackgroundView cartBackground = ViewBindings.findChildViewById(view, R.id.cart_background);
        if (cartBackground == null) throw missing(view, R.id.cart_background);
        android.view.View topInsets = ViewBindings.findChildViewById(view, R.id.top_insets);
        if (topInsets == null) throw missing(view, R.id.top_insets);
        androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutHeader = ViewBindings.findChildViewById(view, R.id.motion_layout_header);
        if (motionLayoutHeader == null) throw missing(view, R.id.motion_layout_header);
        android.view.View headerBackground = ViewBindings.findChildViewById(view, R.id.header_background);
        if (headerBackground == null) throw missing(view, R.id.header_background);
        android.widget.TextView shopName = ViewBindings.findChildViewById(view, R.id.shop_name);
        if (shopName == null) throw missing(view, R.id.shop_name);
        android.widget.TextView minimizedTitle = ViewBindings.findChildViewById(view, R.id.minimized_title);
        if (minimizedTitle == null) throw missing(view, R.id.minimized_title);
        android.view.View headerMidSpace = ViewBindings.findChildViewById(view, R.id.header_mid_space);
        if (headerMidSpace == null) throw missing(view, R.id.header_mid_space);
        android.widget.TextView apptsCount = ViewBindings.findChildViewById(view, R.id.appts_count);
        if (apptsCount == null) throw missing(view, R.id.appts_count);
        android.widget.TextView minimizedPrice = ViewBindings.findChildViewById(view, R.id.minimized_price);
        if (minimizedPrice == null) throw missing(view, R.id.minimized_price);
        android.view.View minimizeButton = ViewBindings.findChildViewById(view, R.id.minimize_button);
        if (minimizeButton == null) throw missing(view, R.id.minimize_button);
        android.view.View closeCart = ViewBindings.findChildViewById(view, R.id.close_cart);
        if (closeCart == null) throw missing(view, R.id.close_cart);
        android.view.View deleteCartContainer = ViewBindings.findChildViewById(view, R.id.delete_cart_container);
        if (deleteCartContainer == null) throw missing(view, R.id.delete_cart_container);
        androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutScrollable = ViewBindings.findChildViewById(view, R.id.motion_layout_scrollable);
        if (motionLayoutScrollable == null) throw missing(view, R.id.motion_layout_scrollable);
        com.privovik.squire.screens.booking_flow_v3.cart.view.CartNestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, R.id.nested_scroll_view);
        if (nestedScrollView == null) throw missing(view, R.id.nested_scroll_view);
        android.widget.LinearLayout apptsContainer = ViewBindings.findChildViewById(view, R.id.appts_container);
        if (apptsContainer == null) throw missing(view, R.id.appts_container);
        // The banner is first found as a plain View and only then wrapped. This null check covers
        // only the included root; any failure among the banner's own children is raised by the
        // nested bind call.
        View addGuestBannerView = ViewBindings.findChildViewById(view, R.id.add_guest_banner);
        if (addGuestBannerView == null) throw missing(view, R.id.add_guest_banner);
        com.privovik.squire.databinding.ItemBookingCartV2AddGuestBannerBinding addGuestBanner = com.privovik.squire.databinding.ItemBookingCartV2AddGuestBannerBinding.bind(addGuestBannerView);
        View apptsLimitBannerView = ViewBindings.findChildViewById(view, R.id.appts_limit_banner);
        if (apptsLimitBannerView == null) throw missing(view, R.id.appts_limit_banner);
        // This runs only after the add-guest banner has bound, so a fault inside that banner hides
        // any fault in this one.
        com.privovik.squire.databinding.ItemBookingCartV2ApptsLimitBannerBinding apptsLimitBanner = com.privovik.squire.databinding.ItemBookingCartV2ApptsLimitBannerBinding.bind(apptsLimitBannerView);
        androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutFooter = ViewBindings.findChildViewById(view, R.id.motion_layout_footer);
        if (motionLayoutFooter == null) throw missing(view, R.id.motion_layout_footer);
        androidx.constraintlayout.motion.widget.BottomSheetMotionLayout motionLayoutFooterContent = ViewBindings.findChildViewById(view, R.id.motion_layout_footer_content);
        if (motionLayoutFooterContent == null) throw missing(view, R.id.motion_layout_footer_content);
        android.widget.TextView motionLayoutFooterText = ViewBindings.findChildViewById(view, R.id.motion_layout_footer_text);
        if (motionLayoutFooterText == null) throw missing(view, R.id.motion_layout_footer_text);
        android.widget.TextView totalPrice = ViewBindings.findChildViewById(view, R.id.total_price);
        if (totalPrice == null) throw missing(view, R.id.total_price);
        android.widget.LinearLayout buttonsContainer = ViewBindings.findChildViewById(view, R.id.buttons_container);
        if (buttonsContainer == null) throw missing(view, R.id.buttons_container);
        android.widget.ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
        if (progress == null) throw missing(view, R.id.progress);
        android.widget.Button buttonChooseTime = ViewBindings.findChildViewById(view, R.id.button_choose_time);
        if (buttonChooseTime == null) throw missing(view, R.id.button_choose_time);
        android.widget.Button buttonNextAvailableTime = ViewBindings.findChildViewById(view, R.id.button_next_available_time);
        if (buttonNextAvailableTime == null) throw missing(view, R.id.button_next_available_time);
        android.widget.Button buttonToPayment = ViewBindings.findChildViewById(view, R.id.button_to_payment);
        if (buttonToPayment == null) throw missing(view, R.id.button_to_payment);
        android.widget.FrameLayout bottomInsets = ViewBindings.findChildViewById(view, R.id.bottom_insets);
        if (bottomInsets == null) throw missing(view, R.id.bottom_insets);
        // The original view goes in as rootView and its FrameLayout cast goes in as
        // fragmentBookingCartV2, so both fields refer to one object.
        return new FragmentBookingCartV2Binding(view, fragmentBookingCartV2, cartBackground, topInsets, motionLayoutHeader, headerBackground, shopName, minimizedTitle, headerMidSpace, apptsCount, minimizedPrice, minimizeButton, closeCart, deleteCartContainer, motionLayoutScrollable, nestedScrollView, apptsContainer, addGuestBanner, apptsLimitBanner, motionLayoutFooter, motionLayoutFooterContent, motionLayoutFooterText, totalPrice, buttonsContainer, progress, buttonChooseTime, buttonNextAvailableTime, buttonToPayment, bottomInsets);
    }

    /**
     * Builds the exception but does not throw it; each call site writes throw missing(...), so
     * control never continues past a failed lookup. getResourceName renders the ID as
     * package:type/entry, with cart_background as the entry for R.id.cart_background. It throws
     * Resources.NotFoundException if the view's resources do not know the ID.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
