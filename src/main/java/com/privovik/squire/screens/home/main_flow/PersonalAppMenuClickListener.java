/*
 * Handles taps on drawer menu entries for the personal-app layout. The variant set at construction
 * picks which HomeMainFlow.Msg is dispatched through HomePersonalAppMainFlowFragment, after the
 * drawer is closed. The two web-view entries read their title and link strings from the fragment,
 * not from the binding as MainFlowMenuClickListener does.
 */
package com.privovik.squire.screens.home.main_flow;

import android.view.View;

import com.privovik.squire.databinding.FragmentHomeMainFlowPersonalAppBinding;
import com.privovik.squirecutzconnect.R;

public final class PersonalAppMenuClickListener implements View.OnClickListener {
    public final int variant;
    public final FragmentHomeMainFlowPersonalAppBinding binding;
    public final HomePersonalAppMainFlowFragment fragment;

    /**
     * The binding is used only for the drawer; the fragment supplies both the string resources and
     * the message dispatch.
     */
    public PersonalAppMenuClickListener(FragmentHomeMainFlowPersonalAppBinding fragmentHomeMainFlowPersonalAppBinding, HomePersonalAppMainFlowFragment homePersonalAppMainFlowFragment, int variant) {
        this.variant = variant;
        this.binding = fragmentHomeMainFlowPersonalAppBinding;
        this.fragment = homePersonalAppMainFlowFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch calls drawerLayout.closeDrawers() before it dispatches. The messages are the
        // HomeMainFlow ones, but the numbers sit one above MainFlowMenuClickListener's from 2 on,
        // because of the added disconnect entry.
        switch (this.variant) {
            case 0: {
                this.binding.drawerLayout.closeDrawers();
                // Fragment.getString needs the fragment attached to a context and throws
                // IllegalStateException otherwise; the braces around this case scope title and
                // link so the default branch can declare its own.
                String title = this.fragment.getString(R.string.title_privacy);
                String link = this.fragment.getString(R.string.privacy_link);
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnOpenWebViewClicked(title, link));
                return;
            }
            case 1:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnSupportClicked());
                return;
            case 2:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnDisconnectClicked());
                return;
            // Variants 3, 4 and 5 each build a new OnProfileClicked, so these three entries
            // dispatch the same message type.
            case 3:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnProfileClicked());
                return;
            case 4:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnProfileClicked());
                return;
            case 5:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnProfileClicked());
                return;
            case 6:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnSignOutClicked());
                return;
            case 7:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnAppointmentsClicked());
                return;
            case 8:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnCreditCardsClicked());
                return;
            // Catches 9 and every other unmatched value, negative ones included, and sends
            // title_term with terms_link in the same title-then-link order as variant 0.
            default: {
                this.binding.drawerLayout.closeDrawers();
                String title = this.fragment.getString(R.string.title_term);
                String link = this.fragment.getString(R.string.terms_link);
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnOpenWebViewClicked(title, link));
                return;
            }
        }
    }
}
