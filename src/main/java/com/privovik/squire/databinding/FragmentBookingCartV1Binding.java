/*
 * Binds the cart layout's 27 children to fields; three rows are themselves wrapped with
 * ItemBookingCartRowTitleValueBinding, so their inner views are reached through nested bindings.
 * bind walks the IDs once in declaration order, resolving each beneath the given root and throwing
 * a NullPointerException that names the first absent one. The binding is constructed only when no
 * lookup threw. There is no inflate helper, so callers inflate the layout themselves and hand its
 * root to bind, which keeps it as a plain View of any class.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_booking_cart_v1. */
public final class FragmentBookingCartV1Binding implements ViewBinding {
    /**
     * Held as View and never cast, so getRoot returns exactly the view passed to bind, whatever
     * its class.
     */
    private final View rootView;
    /**
     * The LinearLayout typing of these fields is enforced only when bind assigns the lookup
     * result; a view of another class under that ID throws ClassCastException there.
     */
    public final android.widget.LinearLayout headerMotionLayout;
    public final android.widget.LinearLayout contentMotionLayout;
    public final android.view.View topInsets;
    public final android.view.View deleteCartContainer;
    public final android.widget.TextView shopName;
    public final android.view.View avatarForAnyBarber;
    public final com.privovik.squireui.images.SquireAvatarView avatarForBarber;
    public final android.widget.TextView barberName;
    public final android.widget.TextView servicesCost;
    public final com.privovik.squire.screens.booking_flow_v3.cart.view.CartNestedScrollView nestedScrollView;
    /**
     * Holds the binding built from the view under main_service_container, so the row's inner views
     * are reached through it rather than through this class.
     */
    public final com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding mainServiceContainer;
    public final android.widget.LinearLayout otherServicesCollapsedContainer;
    public final android.widget.LinearLayout otherServicesExpandedContainer;
    /**
     * timeContainer and tipInfoContainer share mainServiceContainer's row binding type, so one row
     * layout class must fit all three.
     */
    public final com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding timeContainer;
    public final com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding tipInfoContainer;
    public final android.widget.LinearLayout tipChangeContainer;
    public final android.widget.LinearLayout motionLayoutFooter;
    public final android.widget.TextView motionLayoutFooterText;
    public final android.widget.TextView totalPrice;
    public final android.widget.LinearLayout buttonsContainer;
    /**
     * progress and the buttons after it are separate lookups from the root; none is searched
     * inside buttonsContainer or actionButton, so their position in the tree does not matter to
     * bind.
     */
    public final android.widget.ProgressBar progress;
    public final android.widget.LinearLayout actionButton;
    public final android.widget.Button buttonChooseTime;
    public final android.widget.Button buttonNextAvailableTime;
    public final android.widget.Button buttonImDone;
    public final android.widget.Button buttonToPayment;
    public final android.widget.FrameLayout bottomInsets;

    /**
     * Stores the 28 references as given without checking them, so code that calls it directly
     * rather than through bind must supply non-null views itself.
     */
    public FragmentBookingCartV1Binding(View rootView, android.widget.LinearLayout headerMotionLayout, android.widget.LinearLayout contentMotionLayout, android.view.View topInsets, android.view.View deleteCartContainer, android.widget.TextView shopName, android.view.View avatarForAnyBarber, com.privovik.squireui.images.SquireAvatarView avatarForBarber, android.widget.TextView barberName, android.widget.TextView servicesCost, com.privovik.squire.screens.booking_flow_v3.cart.view.CartNestedScrollView nestedScrollView, com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding mainServiceContainer, android.widget.LinearLayout otherServicesCollapsedContainer, android.widget.LinearLayout otherServicesExpandedContainer, com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding timeContainer, com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding tipInfoContainer, android.widget.LinearLayout tipChangeContainer, android.widget.LinearLayout motionLayoutFooter, android.widget.TextView motionLayoutFooterText, android.widget.TextView totalPrice, android.widget.LinearLayout buttonsContainer, android.widget.ProgressBar progress, android.widget.LinearLayout actionButton, android.widget.Button buttonChooseTime, android.widget.Button buttonNextAvailableTime, android.widget.Button buttonImDone, android.widget.Button buttonToPayment, android.widget.FrameLayout bottomInsets) {
        this.rootView = rootView;
        this.headerMotionLayout = headerMotionLayout;
        this.contentMotionLayout = contentMotionLayout;
        this.topInsets = topInsets;
        this.deleteCartContainer = deleteCartContainer;
        this.shopName = shopName;
        this.avatarForAnyBarber = avatarForAnyBarber;
        this.avatarForBarber = avatarForBarber;
        this.barberName = barberName;
        this.servicesCost = servicesCost;
        this.nestedScrollView = nestedScrollView;
        this.mainServiceContainer = mainServiceContainer;
        this.otherServicesCollapsedContainer = otherServicesCollapsedContainer;
        this.otherServicesExpandedContainer = otherServicesExpandedContainer;
        this.timeContainer = timeContainer;
        this.tipInfoContainer = tipInfoContainer;
        this.tipChangeContainer = tipChangeContainer;
        this.motionLayoutFooter = motionLayoutFooter;
        this.motionLayoutFooterText = motionLayoutFooterText;
        this.totalPrice = totalPrice;
        this.buttonsContainer = buttonsContainer;
        this.progress = progress;
        this.actionButton = actionButton;
        this.buttonChooseTime = buttonChooseTime;
        this.buttonNextAvailableTime = buttonNextAvailableTime;
        this.buttonImDone = buttonImDone;
        this.buttonToPayment = buttonToPayment;
        this.bottomInsets = bottomInsets;
    }

    /**
     * Returns the view handed to bind, not a view found by ID.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each ID is resolved beneath view with ViewBindings.findChildViewById; its result is generic,
     * so the declared local type adds a cast and a mismatch throws ClassCastException at that
     * assignment, while locals declared as View accept any class.
     */
    public static FragmentBookingCartV1Binding bind(View view) {
        // Resource IDs are snake_case while fields are camelCase; for example,
        // R.id.header_motion_layout fills headerMotionLayout.
        android.widget.LinearLayout headerMotionLayout = ViewBindings.findChildViewById(view, R.id.header_motion_layout);
        if (headerMotionLayout == null) throw missing(view, R.id.header_motion_layout);
        android.widget.LinearLayout contentMotionLayout = ViewBindings.findChildViewById(view, R.id.content_motion_layout);
        if (contentMotionLayout == null) throw missing(view, R.id.content_motion_layout);
        android.view.View topInsets = ViewBindings.findChildViewById(view, R.id.top_insets);
        if (topInsets == null) throw missing(view, R.id.top_insets);
        android.view.View deleteCartContainer = ViewBindings.findChildViewById(view, R.id.delete_cart_container);
        if (deleteCartContainer == null) throw missing(view, R.id.delete_cart_container);
        // The cast accepts subclasses, so any TextView subclass under shop_name passes.
        android.widget.TextView shopName = ViewBindings.findChildViewById(view, R.id.shop_name);
        if (shopName == null) throw missing(view, R.id.shop_name);
        android.view.View avatarForAnyBarber = ViewBindings.findChildViewById(view, R.id.avatar_for_any_barber);
        if (avatarForAnyBarber == null) throw missing(view, R.id.avatar_for_any_barber);
        com.privovik.squireui.images.SquireAvatarView avatarForBarber = ViewBindings.findChildViewById(view, R.id.avatar_for_barber);
        if (avatarForBarber == null) throw missing(view, R.id.avatar_for_barber);
        android.widget.TextView barberName = ViewBindings.findChildViewById(view, R.id.barber_name);
        if (barberName == null) throw missing(view, R.id.barber_name);
        android.widget.TextView servicesCost = ViewBindings.findChildViewById(view, R.id.services_cost);
        if (servicesCost == null) throw missing(view, R.id.services_cost);
        // The view under this ID must be a CartNestedScrollView or a subclass; a plain scroll view
        // with the same ID fails the cast.
        com.privovik.squire.screens.booking_flow_v3.cart.view.CartNestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, R.id.nested_scroll_view);
        if (nestedScrollView == null) throw missing(view, R.id.nested_scroll_view);
        // The row is fetched as a plain View and null-checked first, so a missing row gets the
        // same message as any other child before its binding is built.
        View mainServiceContainerView = ViewBindings.findChildViewById(view, R.id.main_service_container);
        if (mainServiceContainerView == null) throw missing(view, R.id.main_service_container);
        // Delegates to the row binding's bind; whatever it requires of the row's own children is
        // enforced there, and any exception it throws leaves this binding unbuilt.
        com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding mainServiceContainer = com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding.bind(mainServiceContainerView);
        android.widget.LinearLayout otherServicesCollapsedContainer = ViewBindings.findChildViewById(view, R.id.other_services_collapsed_container);
        if (otherServicesCollapsedContainer == null) throw missing(view, R.id.other_services_collapsed_container);
        android.widget.LinearLayout otherServicesExpandedContainer = ViewBindings.findChildViewById(view, R.id.other_services_expanded_container);
        if (otherServicesExpandedContainer == null) throw missing(view, R.id.other_services_expanded_container);
        // Same two-step pattern as main_service_container: null-check the raw view, then wrap it
        // in a row binding.
        View timeContainerView = ViewBindings.findChildViewById(view, R.id.time_container);
        if (timeContainerView == null) throw missing(view, R.id.time_container);
        com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding timeContainer = com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding.bind(timeContainerView);
        // Third and last row binding; tip_change_container below is a plain LinearLayout, not a
        // row binding.
        View tipInfoContainerView = ViewBindings.findChildViewById(view, R.id.tip_info_container);
        if (tipInfoContainerView == null) throw missing(view, R.id.tip_info_container);
        com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding tipInfoContainer = com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding.bind(tipInfoContainerView);
        android.widget.LinearLayout tipChangeContainer = ViewBindings.findChildViewById(view, R.id.tip_change_container);
        if (tipChangeContainer == null) throw missing(view, R.id.tip_change_container);
        android.widget.LinearLayout motionLayoutFooter = ViewBindings.findChildViewById(view, R.id.motion_layout_footer);
        if (motionLayoutFooter == null) throw missing(view, R.id.motion_layout_footer);
        android.widget.TextView motionLayoutFooterText = ViewBindings.findChildViewById(view, R.id.motion_layout_footer_text);
        if (motionLayoutFooterText == null) throw missing(view, R.id.motion_layout_footer_text);
        android.widget.TextView totalPrice = ViewBindings.findChildViewById(view, R.id.total_price);
        if (totalPrice == null) throw missing(view, R.id.total_price);
        android.widget.LinearLayout buttonsContainer = ViewBindings.findChildViewById(view, R.id.buttons_container);
        if (buttonsContainer == null) throw missing(view, R.id.buttons_container);
        android.widget.ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
        if (progress == null) throw missing(view, R.id.progress);
        android.widget.LinearLayout actionButton = ViewBindings.findChildViewById(view, R.id.action_button);
        if (actionButton == null) throw missing(view, R.id.action_button);
        android.widget.Button buttonChooseTime = ViewBindings.findChildViewById(view, R.id.button_choose_time);
        if (buttonChooseTime == null) throw missing(view, R.id.button_choose_time);
        android.widget.Button buttonNextAvailableTime = ViewBindings.findChildViewById(view, R.id.button_next_available_time);
        if (buttonNextAvailableTime == null) throw missing(view, R.id.button_next_available_time);
        android.widget.Button buttonImDone = ViewBindings.findChildViewById(view, R.id.button_im_done);
        if (buttonImDone == null) throw missing(view, R.id.button_im_done);
        android.widget.Button buttonToPayment = ViewBindings.findChildViewById(view, R.id.button_to_payment);
        if (buttonToPayment == null) throw missing(view, R.id.button_to_payment);
        // Last lookup; a missing bottom_insets is reported only when every earlier child was
        // found, since checking stops at the first failure.
        android.widget.FrameLayout bottomInsets = ViewBindings.findChildViewById(view, R.id.bottom_insets);
        if (bottomInsets == null) throw missing(view, R.id.bottom_insets);
        // The root passes through as view itself, and the arguments follow the constructor's
        // parameter order, so adding a field means updating the field list, the constructor and
        // this call together.
        return new FragmentBookingCartV1Binding(view, headerMotionLayout, contentMotionLayout, topInsets, deleteCartContainer, shopName, avatarForAnyBarber, avatarForBarber, barberName, servicesCost, nestedScrollView, mainServiceContainer, otherServicesCollapsedContainer, otherServicesExpandedContainer, timeContainer, tipInfoContainer, tipChangeContainer, motionLayoutFooter, motionLayoutFooterText, totalPrice, buttonsContainer, progress, actionButton, buttonChooseTime, buttonNextAvailableTime, buttonImDone, buttonToPayment, bottomInsets);
    }

    /**
     * Called only with IDs taken from R; the message ends with getResourceName's
     * package:type/entry form, and the exception is returned so each call site reads throw
     * missing(...).
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
