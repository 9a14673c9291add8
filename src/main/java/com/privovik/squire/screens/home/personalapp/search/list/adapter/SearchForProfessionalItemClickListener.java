/*
 * On click, takes the item the list view holder is currently bound to, casts it to
 * SearchForProfessionalListItem and passes its professional to the stored callback.
 */
package com.privovik.squire.screens.home.personalapp.search.list.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class SearchForProfessionalItemClickListener implements View.OnClickListener {
   public final Function1 onClickListener;
   public final AdapterDelegateViewBindingViewHolder holder;

   public SearchForProfessionalItemClickListener(Function1 onClickListener, AdapterDelegateViewBindingViewHolder holder) {
      this.onClickListener = onClickListener;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      Function1 onClickListener = this.onClickListener;
      Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
      AdapterDelegateViewBindingViewHolder holder = this.holder;
      Intrinsics.checkNotNullParameter(holder, "$this_adapterDelegateViewBinding");
      // The item is read when the click happens, so a holder rebound to another row passes that
      // row's professional. A bound item of another type makes the cast throw.
      onClickListener.invoke(((SearchForProfessionalListItem) holder.getItem()).getProfessional());
   }
}
