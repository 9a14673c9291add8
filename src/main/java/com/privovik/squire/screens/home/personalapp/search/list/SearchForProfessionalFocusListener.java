/*
 * Shows the soft keyboard for the view when it gains focus and hides it when focus is lost, using
 * the view's own context.
 */
package com.privovik.squire.screens.home.personalapp.search.list;

import android.content.Context;
import android.view.View;

import com.privovik.common.utils.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchForProfessionalFocusListener implements View.OnFocusChangeListener {
   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      Context context = view.getContext();
      if(hasFocus) {
         // checkNotNull throws if the view has no context, before either keyboard helper runs.
         Intrinsics.checkNotNull(context);
         ExtensionsKt.showKeyboard(context, view);
      } else {
         Intrinsics.checkNotNull(context);
         ExtensionsKt.hideKeyboard(context, view);
      }
   }
}
