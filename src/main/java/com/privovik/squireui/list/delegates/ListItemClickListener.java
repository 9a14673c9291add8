/*
 * Turns a click on a list row into one call of a callback with the row item's id. The constructor
 * fixes type, target and callback, and onClick uses type to choose the item class. For types 0 to
 * 10 the item comes from a view-binding holder through DelegateItems.checkedItem. Every other type
 * treats the target itself as a TripleActionListItem.ActionItem. In every case the callback
 * receives the item's getId() result.
 */
package com.privovik.squireui.list.delegates;

import android.view.View;

import com.privovik.squire.data.features.appointments.DelegateItems;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class ListItemClickListener implements View.OnClickListener {
    // selects which list item type this listener handles
    public final int type;
    /**
     * Callback invoked once per click with the clicked item's id; its return value is ignored.
     */
    public final Function1 function;
    /**
     * An AdapterDelegateViewBindingViewHolder for types 0 to 10, and a TripleActionListItem.ActionItem for any other
     * type. Any other object throws ClassCastException.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a target that does not fit type only fails on the first click.
     */
    public ListItemClickListener(int type, Object target, Function1 function) {
        this.type = type;
        this.function = function;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        Function1 function = this.function;
        // Cases 0 to 10 repeat one pattern: cast the target to the holder, pass it with the
        // callback to DelegateItems.checkedItem, cast the result to that case's item class, and
        // hand its id to the callback. For example, type 4 with a holder whose item is an
        // IconTitleDetailListItem with id "a1" calls function with "a1". A holder bound to any
        // other item class throws ClassCastException.
        switch (type) {
            case 0:
                function.invoke(((ButtonListItem) DelegateItems.checkedItem(function, "$onClick", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 1:
                function.invoke(((CheckboxListItem) DelegateItems.checkedItem(function, "$onClicked", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 2:
                function.invoke(((ErrorListItem) DelegateItems.checkedItem(function, "$onRetry", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 3:
                function.invoke(((HeaderListItem) DelegateItems.checkedItem(function, "$onActionClick", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 4:
                function.invoke(((IconTitleDetailListItem) DelegateItems.checkedItem(function, "$onClick", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 5:
                function.invoke(((IconTitleListItem) DelegateItems.checkedItem(function, "$onClick", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 6:
                function.invoke(((PrimaryButtonIndicatorListItem) DelegateItems.checkedItem(function, "$onClick", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 7:
                function.invoke(((PrimaryButtonListItem) DelegateItems.checkedItem(function, "$onClick", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 8:
                function.invoke(((SecondaryButtonIndicatorListItem) DelegateItems.checkedItem(function, "$onClick", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 9:
                function.invoke(((SecondaryButtonListItem) DelegateItems.checkedItem(function, "$onClick", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 10:
                function.invoke(((TextBlockListItem) DelegateItems.checkedItem(function, "$it", (AdapterDelegateViewBindingViewHolder) target, "$this_adapterDelegateViewBinding")).getId());
                return;
            // Any type outside 0 to 10, negative ones included, lands here. The callback and the
            // action item are both checked for null before the call, so a null target throws
            // instead of reaching the callback.
            default:
                TripleActionListItem.ActionItem actionItem = (TripleActionListItem.ActionItem) target;
                Intrinsics.checkNotNullParameter(function, "$onActionClicked");
                Intrinsics.checkNotNullParameter(actionItem, "$item");
                function.invoke(actionItem.getId());
                return;
        }
    }
}
