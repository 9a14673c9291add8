/*
 * Handles two home screen clicks with one listener: type 0 runs a stored no-argument callback, and
 * any other type sends a new BookNewAppointmentClicked message into the fragment through
 * dispatchMessage.
 */
package com.privovik.squire.screens.home.personalapp.barber;

import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * Type decides how target is cast: 0 expects a Function0, any other value a
 * HomeBarberFragment.
 */
public final class HomeBarberClickListener implements View.OnClickListener {
   // Selects which click action this listener performs
   public final int type;
   public final Object target;

   /**
    * Argument order is target then type, the reverse of the appointment listener's type-first
    * constructor.
    */
   public HomeBarberClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      Object target = this.target;
      switch(type) {
      case 0:
         Function0 onMoreAppointmentsClicked = (Function0) target;
         Intrinsics.checkNotNullParameter(onMoreAppointmentsClicked, "$onMoreAppointmentsClicked");
         onMoreAppointmentsClicked.invoke();
         return;
      default:
         // The fragment is held as EffektFragment because dispatchMessage is called through that
         // type, and a fresh message is built for each click.
         EffektFragment fragment = (HomeBarberFragment) target;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.dispatchMessage(new HomeBarber.Msg.BookNewAppointmentClicked());
         return;
      }
   }
}
