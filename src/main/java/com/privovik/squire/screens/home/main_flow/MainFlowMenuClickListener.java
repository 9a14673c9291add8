/*
 * Handles taps on drawer menu entries for FragmentHomeMainFlowBinding. The variant set at
 * construction picks which HomeMainFlow.Msg is dispatched through HomeMainFlowFragment, and the
 * drawer closes first. Two entries build OnOpenWebViewClicked from a title and link string
 * resource pair. The other entries send messages that take no arguments.
 */
package com.privovik.squire.screens.home.main_flow;

import android.view.View;

import com.privovik.common.utils.ExtensionsKt;
import com.privovik.squire.databinding.FragmentHomeMainFlowBinding;
import com.privovik.squirecutzconnect.R;

public final class MainFlowMenuClickListener implements View.OnClickListener {
    public final int variant;
    public final FragmentHomeMainFlowBinding binding;
    public final HomeMainFlowFragment fragment;

    /**
     * The binding supplies both the drawer and the string lookups; the fragment is used only to
     * dispatch messages.
     */
    public MainFlowMenuClickListener(FragmentHomeMainFlowBinding fragmentHomeMainFlowBinding, HomeMainFlowFragment homeMainFlowFragment, int variant) {
        this.variant = variant;
        this.binding = fragmentHomeMainFlowBinding;
        this.fragment = homeMainFlowFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch calls drawerLayout.closeDrawers() before it dispatches, so that call has already run
        // even if the dispatch throws. The numbering differs from PersonalAppMenuClickListener,
        // where 2 is disconnect and the later entries move up by one.
        switch (this.variant) {
            case 0:
                this.binding.drawerLayout.closeDrawers();
                // Variant 0 pairs title_privacy with privacy_link, in title-then-link order; both
                // strings are resolved through the binding at click time and not cached at
                // construction.
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnOpenWebViewClicked(ExtensionsKt.getBindingString(this.binding, R.string.title_privacy),
                        ExtensionsKt.getBindingString(this.binding, R.string.privacy_link)));
                return;
            case 1:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnSupportClicked());
                return;
            // Variants 2, 3 and 4 each build a new OnProfileClicked, so the three entries dispatch
            // the same message type and differ only by their number.
            case 2:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnProfileClicked());
                return;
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
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnSignOutClicked());
                return;
            case 6:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnAppointmentsClicked());
                return;
            case 7:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnCreditCardsClicked());
                return;
            // Catches 8 and every other unmatched value, negative or larger ones included, and
            // sends OnOpenWebViewClicked with title_term and terms_link in the same
            // title-then-link order as variant 0.
            default:
                this.binding.drawerLayout.closeDrawers();
                this.fragment.dispatchMessage(new HomeMainFlow.Msg.OnOpenWebViewClicked(ExtensionsKt.getBindingString(this.binding, R.string.title_term),
                        ExtensionsKt.getBindingString(this.binding, R.string.terms_link)));
                return;
        }
    }
}
