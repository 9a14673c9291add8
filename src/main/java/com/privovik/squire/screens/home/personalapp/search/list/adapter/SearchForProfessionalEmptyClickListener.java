package com.privovik.squire.screens.home.personalapp.search.list.adapter;

import android.view.View;

import lr.Intrinsics;
import wu.InvokeCallback;

/**
 * Forwards every click to a no-argument callback; the clicked view is not used.
 */
public final class SearchForProfessionalEmptyClickListener implements View.OnClickListener {
   public final InvokeCallback onClickListener;

   public SearchForProfessionalEmptyClickListener(InvokeCallback onClickListener) {
      this.onClickListener = onClickListener;
   }

   @Override
   public final void onClick(View view) {
      InvokeCallback onClickListener = this.onClickListener;
      Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
      onClickListener.invoke();
   }
}
