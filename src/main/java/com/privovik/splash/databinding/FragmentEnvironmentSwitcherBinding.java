/*
 * View binding for the environment switcher layout: bind takes the inflated root, which must be a
 * LinearLayout, finds a close view, a list and a title beneath it by id, and stores them in final
 * fields.
 */
package com.privovik.splash.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.privovik.squireui.list.SquireRecyclerView;
import com.privovik.squirecutzconnect.R;

public final class FragmentEnvironmentSwitcherBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View closeView;
    public final SquireRecyclerView list;
    public final TextView title;

    private FragmentEnvironmentSwitcherBinding(LinearLayout rootView, View closeView, SquireRecyclerView list, TextView title) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.list = list;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A root of another type throws ClassCastException; an id not found under the root leaves its
     * field null.
     */
    public static FragmentEnvironmentSwitcherBinding bind(View view) {
        return new FragmentEnvironmentSwitcherBinding(
                (LinearLayout) view,
                view.findViewById(R.id.closeView),
                view.findViewById(R.id.list),
                view.findViewById(R.id.title));
    }
}
