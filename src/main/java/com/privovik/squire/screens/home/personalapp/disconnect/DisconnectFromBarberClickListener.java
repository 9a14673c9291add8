/*
 * On click, sends one of three disconnect-screen messages into the fragment's dispatchMessage,
 * picked by type: 0 gives OnCloseClicked, 1 gives OnDisconnectClicked and any other value gives
 * OnNotNowClicked. A new message object is built on every click.
 */
package com.privovik.squire.screens.home.personalapp.disconnect;

import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DisconnectFromBarberClickListener implements View.OnClickListener {
   // Selects which button this listener handles: close, disconnect or not now
   public final int type;
   public final DisconnectFromBarberFragment fragment;

   public DisconnectFromBarberClickListener(DisconnectFromBarberFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      // Widened to EffektFragment since dispatchMessage is reached through that type.
      EffektFragment fragment = this.fragment;
      switch(type) {
      case 0:
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.dispatchMessage(new DisconnectFromBarber.Msg.OnCloseClicked());
         return;
      case 1:
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.dispatchMessage(new DisconnectFromBarber.Msg.OnDisconnectClicked());
         return;
      // The default covers every value besides 0 and 1, so an unexpected type behaves as the
      // not-now button.
      default:
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.dispatchMessage(new DisconnectFromBarber.Msg.OnNotNowClicked());
         return;
      }
   }
}
