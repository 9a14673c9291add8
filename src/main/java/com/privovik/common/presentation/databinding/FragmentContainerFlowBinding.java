package com.privovik.common.presentation.databinding;

import android.view.View;

import l9.a_2;

/**
 * Binding without a layout of its own; its root view is null.
 */
public final class FragmentContainerFlowBinding implements a_2 {
    public FragmentContainerFlowBinding() {
    }

    /**
     * Callers of a() must check for null before attaching or measuring the result.
     */
    @Override
    public View a() {
        return null;
    }

}
