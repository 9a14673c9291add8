/*
 * Binds the payment cards layout: a FrameLayout root with a close image, a cards list and a
 * processing indicator. inflate passes the inflated root to bind, which looks up each child by id.
 * bind throws a NullPointerException naming the first one not found, so a binding always has all
 * three views.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_payment_cards. */
public final class FragmentPaymentCardsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView close;
    public final SquireRecyclerView cardsList;
    public final ProcessingIndicator progressIndicator;

    public FragmentPaymentCardsBinding(FrameLayout rootView, ImageView close, SquireRecyclerView cardsList, ProcessingIndicator progressIndicator) {
        this.rootView = rootView;
        this.close = close;
        this.cardsList = cardsList;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater never attaches the view. It is added to parent only when attachToParent is
     * true, and parent must then be non-null.
     */
    public static FragmentPaymentCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_payment_cards, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPaymentCardsBinding bind(View view) {
        // Throws ClassCastException if the root is any type other than FrameLayout.
        FrameLayout rootView = (FrameLayout) view;
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close == null) throw missing(view, R.id.close);
        SquireRecyclerView cardsList = ViewBindings.findChildViewById(rootView, R.id.cardsList);
        if (cardsList == null) throw missing(view, R.id.cardsList);
        // Last lookup; the binding is returned only when close, cardsList and this indicator were
        // all found.
        ProcessingIndicator progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
        if (progressIndicator == null) throw missing(view, R.id.progressIndicator);
        return new FragmentPaymentCardsBinding(rootView, close, cardsList, progressIndicator);
    }

    /**
     * Turns the id into its resource name for the error text.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
