/*
 * Turns a click into a customer booking handed to the stored callback. Type 0 reads the booking
 * from a list view holder's current item at click time, and any other type sends the booking fixed
 * at construction.
 */
package com.privovik.squire.screens.home.personalapp.barber;

import android.view.View;

import com.privovik.squire.data.features.appointments.CustomerBookingSummary;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class HomeBarberAppointmentClickListener implements View.OnClickListener {
   // Selects which click action this listener performs
   public final int type;
   public final Function1 callback;
   public final Object argument;

   /**
    * Parameters come as type, argument, callback. The argument must be a view holder when type is
    * 0 and a CustomerBooking otherwise, or the cast in onClick fails.
    */
   public HomeBarberAppointmentClickListener(int type, Object argument, Function1 callback) {
      this.type = type;
      this.callback = callback;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      Function1 callback = this.callback;
      Object argument = this.argument;
      switch(type) {
      // Type 0: argument is an AdapterDelegateViewBindingViewHolder whose item is a BarberAdditionalAppointmentItem;
      // that item's booking goes to callback.
      case 0:
         Intrinsics.checkNotNullParameter(callback, "$onAppointmentClicked");
         // Reading the item on each click follows the holder when it is rebound to another row.
         callback.invoke(((BarberAdditionalAppointmentItem) ((AdapterDelegateViewBindingViewHolder) argument).getItem()).getCustomerBooking());
         return;
      default:
         CustomerBookingSummary.CustomerBooking booking = (CustomerBookingSummary.CustomerBooking) argument;
         Intrinsics.checkNotNullParameter(callback, "$onPrimaryAppointmentClicked");
         Intrinsics.checkNotNullParameter(booking, "$customerBooking");
         callback.invoke(booking);
         return;
      }
   }
}
