/*
 * Wraps a no-argument callback as a click listener; each click invokes it once and the clicked
 * view is ignored.
 */
package com.privovik.squire.screens.home.personalapp.search.list.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class SearchForProfessionalEmptyClickListener implements View.OnClickListener {
   public final Function0 onClickListener;

   public SearchForProfessionalEmptyClickListener(Function0 onClickListener) {
      this.onClickListener = onClickListener;
   }

   @Override
   public final void onClick(View view) {
      Function0 onClickListener = this.onClickListener;
      // The null check happens on each click, not in the constructor.
      Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
      onClickListener.invoke();
   }
}
