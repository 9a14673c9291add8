/*
 * Handles a click on an input row backed by a view-binding holder, with type choosing the class
 * the holder's current item is cast to. Type 0 means ListInputListItem, 1 RichInputListItem, 2
 * StringLabelInputListItem and 3 TextLabelInputListItem. Any other value means
 * DateLabelInputListItem, the only branch that also refers to the item's TemporalAccessor value.
 */
package com.privovik.squireui.list.delegates.inputs;

import android.view.View;

import java.time.temporal.TemporalAccessor;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class InputClickListener implements View.OnClickListener {
    // selects which input item type this listener handles
    public final int type;
    /**
     * Holder fixed at construction; getItem() is called at click time, so the item is whatever the
     * holder is bound to at that moment.
     */
    public final AdapterDelegateViewBindingViewHolder holder;

    public InputClickListener(AdapterDelegateViewBindingViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        AdapterDelegateViewBindingViewHolder adapterViewHolder = this.holder;
        // Values other than 0 to 3, negative ones included, go to the date-label branch.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(null, "$onClicked");
                Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_inputAdapterDelegate");
                String listInputId = ((ListInputListItem) adapterViewHolder.getItem()).getId();
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(null, "$onActionClicked");
                Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_inputAdapterDelegate");
                String richInputId = ((RichInputListItem) adapterViewHolder.getItem()).getId();
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(null, "$onClicked");
                Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_inputAdapterDelegate");
                String stringLabelId = ((StringLabelInputListItem) adapterViewHolder.getItem()).getId();
                throw null;
            case 3:
                Intrinsics.checkNotNullParameter(null, "$onClicked");
                Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_inputAdapterDelegate");
                String textLabelId = ((TextLabelInputListItem) adapterViewHolder.getItem()).getId();
                throw null;
            default:
                Intrinsics.checkNotNullParameter(null, "$onClicked");
                Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_inputAdapterDelegate");
                String dateLabelId = ((DateLabelInputListItem) adapterViewHolder.getItem()).getId();
                TemporalAccessor date = ((DateLabelInputListItem) adapterViewHolder.getItem()).getValue();
                throw null;
        }
    }
}
