/*
 * Forwards the two buttons of the professional details screen to the fragment's dispatchMessage:
 * type 0 sends OnBackClicked, and any other type sends OnConnectClicked.
 */
package com.privovik.squire.screens.home.personalapp.search.details;

import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchProfessionalDetailsClickListener implements View.OnClickListener {
   // Selects which button this listener handles: back or connect
   public final int type;
   public final SearchProfessionalDetailsFragment fragment;

   public SearchProfessionalDetailsClickListener(SearchProfessionalDetailsFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      EffektFragment fragment = this.fragment;
      switch(type) {
      case 0:
         // The null check runs at click time, so a null fragment is only caught when a button is
         // pressed.
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.dispatchMessage(new SearchProfessionalDetails.Msg.OnBackClicked());
         return;
      // The default matches every value except 0, so an unexpected type triggers connect rather
      // than back.
      default:
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.dispatchMessage(new SearchProfessionalDetails.Msg.OnConnectClicked());
         return;
      }
   }
}
