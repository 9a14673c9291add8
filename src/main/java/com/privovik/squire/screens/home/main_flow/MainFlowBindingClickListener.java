package com.privovik.squire.screens.home.main_flow;

import android.view.View;
import androidx.core.view.GravityCompat;

import com.privovik.squire.databinding.FragmentHomeMainFlowBinding;

/**
 * Two drawer buttons share this class, and the variant fixed at construction picks the branch.
 */
public final class MainFlowBindingClickListener implements View.OnClickListener {
    public final int variant;
    public final FragmentHomeMainFlowBinding binding;

    public MainFlowBindingClickListener(FragmentHomeMainFlowBinding fragmentHomeMainFlowBinding, int variant) {
        this.variant = variant;
        this.binding = fragmentHomeMainFlowBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 takes the first branch. Every other value, not just 1, falls through to
        // drawerLayout.openDrawer().
        switch (this.variant) {
            case 0:
                // Close the menu
                this.binding.drawerLayout.closeDrawers();
                return;
            default:
                // Open the menu
                this.binding.drawerLayout.openDrawer(GravityCompat.START);
                return;
        }
    }
}
