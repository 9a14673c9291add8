/*
 * A tagged callback: one object stands in for several single-method interfaces, and the int kind
 * fixed at construction picks which branch of the called method runs, while target is the captured
 * object that branch casts to its own type. A kind number means different things in different
 * methods, so what it does depends on which interface method the caller invokes. A kind that does
 * not match the target's real type fails with ClassCastException on the first call, not at
 * construction. In f and invoke the kind is passed on as an int argument rather than used as a
 * selector, and applyCursor ignores it.
 */
package com.privovik.squire.android.app;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.camera.core.ImageCaptureException;

import c0.e1_2;
import c0.w_2;

import com.privovik.features.permissions.MultiTypeDispatcher;
import com.privovik.features.permissions.Permission;
import com.privovik.features.permissions.PermissionsFragment;
import com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.BookingChooseBarberInstagramInfoFragment;
import com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.data.BookingChooseBarberInstagramInfoArgs;
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelectionFragment;
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.data.BookingChooseBarberSelectionArgs;
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlockFragment;
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.data.BookingChooseBarberUnlockArgs;
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelectionFragment;
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.data.BookingChooseTimeSelectionArgs;
import com.privovik.squire.screens.booking_flow_v3.confirm.BookingConfirmFlowFragment;
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfoFragment;
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.data.EditYourInfoArgs;
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethodFragment;
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.data.EditPaymentMethodArgs;
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmArgs;
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureFragment;
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureArgs;
import com.privovik.squire.screens.permissions.FlagshipPermissionsFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.TestDeviceHelper;
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;

import em.e_2;

import f0.i1_2;
import f0.j1_2;

import fm.j_2;

import h5.d0_2;

import ii.q_2;
import ii.r_2;

import j6.l0_2;
import j6.v0_2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jl.u_2;

import k0.a_2;
import k0.g_2;

import kotlin.jvm.functions.Function1;

import m6.o_2;

import ol.l_2;

import rt.c_2;

import th.d_2;

import tj.h_2;

import v.f3_2;
import v.q0_2;
import v.t0_2;
import v.u0_2;

/**
 * Single-method callbacks shared by several call sites; {@code kind} selects the behaviour
 * and {@code target} holds the captured value.
 */
public final class DispatchAdapter implements c_2, d_2, q_2, u_2, o_2, d0_2, a_2, i1_2 {
    /**
     * Selector for the switch in most methods; in f and invoke it is forwarded as a plain int
     * value instead.
     */
    public final int kind;
    /**
     * Captured object; each branch casts it to the type that branch expects.
     */
    public final Object target;

    /**
     * Parameters arrive as (object, kind), the reverse of the field order.
     */
    public DispatchAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void a(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Kinds 0 to 4 have their own branches; 5 and any other value, including negatives, fall
        // to the default branch.
        switch (i) {
            case 0:
                // Any value passed to a() is forwarded unchanged to the Kotlin function, and its
                // result is discarded.
                Function1 function1 = (Function1) obj2;
                function1.invoke(obj);
                return;
            case 1:
                FirebaseInAppMessaging.a((FirebaseInAppMessaging) obj2, (TriggeredInAppMessage) obj);
                return;
            case 2:
                ((h_2) obj2).b(obj);
                return;
            case 3:
                ((AnalyticsEventsManager) obj2).updateContextualTriggers((j_2) obj);
                return;
            case 4:
                ((TestDeviceHelper) obj2).processCampaignFetch((j_2) obj);
                return;
            default:
                // The default branch casts obj to Boolean, so a non-Boolean argument throws
                // ClassCastException; a null Boolean is passed on as is.
                InAppMessageStreamManager.u((e_2) obj2, (Boolean) obj);
                return;
        }
    }

    @Override
    public l_2 apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Kinds 0 and 1 register a t0_2 listener and return its field b; any other kind returns a
        // stored field without registering anything.
        switch (i) {
            case 0: {
                q0_2 pipeline = (q0_2) obj2;
                Boolean flag = (Boolean) obj;
                l_2 future;
                // Boolean.TRUE.equals treats both null and FALSE as false, so only an explicit
                // TRUE registers a listener.
                if (Boolean.TRUE.equals(flag)) {
                    // The timeout comes from the pipeline instance here, but from the static
                    // u0_2.e in case 1.
                    long timeout = pipeline.f;
                    MultiTypeDispatcher checker = new MultiTypeDispatcher(0);
                    t0_2 listener = new t0_2(timeout, checker);
                    pipeline.c.a(listener);
                    future = listener.b;
                } else {
                    // On a false or null flag, returns whatever g_2.e(null) gives without touching
                    // pipeline.c.
                    future = g_2.e(null);
                }
                return future;
            }
            case 1: {
                u0_2 task = (u0_2) obj2;
                MultiTypeDispatcher checker = new MultiTypeDispatcher(1);
                long timeout = u0_2.e;
                t0_2 listener = new t0_2(timeout, checker);
                task.a.a(listener);
                return listener.b;
            }
            // Returns the source's existing j field on each call rather than building a new
            // result.
            default: {
                w_2 source = (w_2) obj2;
                return source.j;
            }
        }
    }

    @Override
    public Object b(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // The argument obj is ignored in every branch; kind alone picks the object to return,
        // built from target.
        switch (i) {
            case 0: {
                // The same captured Intent instance is returned on every call.
                Intent intent = (Intent) obj2;
                return intent;
            }
            case 1: {
                Permission[] permissions = (Permission[]) obj2;
                // The permission array is turned into a list by lu.x_2.E before being stored on
                // the fragment.
                List list = lu.x_2.E(permissions);
                PermissionsFragment fragment = new FlagshipPermissionsFragment();
                // The value is stored through the property delegate, with the metadata entry at
                // index 0 naming the property being set.
                fragment.permissions$delegate.setValue(fragment, list, PermissionsFragment.$$delegatedProperties[0]);
                return fragment;
            }
            case 2: {
                BookingChooseBarberInstagramInfoArgs args = (BookingChooseBarberInstagramInfoArgs) obj2;
                BookingChooseBarberInstagramInfoFragment fragment = new BookingChooseBarberInstagramInfoFragment();
                fragment.args$delegate.setValue(fragment, args, BookingChooseBarberInstagramInfoFragment.$$delegatedProperties[0]);
                return fragment;
            }
            case 3: {
                BookingChooseBarberSelectionArgs args = (BookingChooseBarberSelectionArgs) obj2;
                BookingChooseBarberSelectionFragment fragment = new BookingChooseBarberSelectionFragment();
                fragment.args$delegate.setValue(fragment, args, BookingChooseBarberSelectionFragment.$$delegatedProperties[0]);
                return fragment;
            }
            case 4: {
                BookingChooseBarberUnlockArgs args = (BookingChooseBarberUnlockArgs) obj2;
                BookingChooseBarberUnlockFragment fragment = new BookingChooseBarberUnlockFragment();
                fragment.args$delegate.setValue(fragment, args, BookingChooseBarberUnlockFragment.$$delegatedProperties[0]);
                return fragment;
            }
            case 5: {
                BookingChooseTimeSelectionArgs args = (BookingChooseTimeSelectionArgs) obj2;
                BookingChooseTimeSelectionFragment fragment = new BookingChooseTimeSelectionFragment();
                fragment.args$delegate.setValue(fragment, args, BookingChooseTimeSelectionFragment.$$delegatedProperties[0]);
                return fragment;
            }
            case 6: {
                EditPaymentMethodArgs args = (EditPaymentMethodArgs) obj2;
                EditPaymentMethodFragment fragment = new EditPaymentMethodFragment();
                // This class passes index 1, not 0; the index must match the position of the args
                // property in that class's $$delegatedProperties array, so reordering that class's
                // delegated properties means updating it here too.
                fragment.args$delegate.setValue(fragment, args, EditPaymentMethodFragment.$$delegatedProperties[1]);
                return fragment;
            }
            case 7: {
                BookingConfirmArgs args = (BookingConfirmArgs) obj2;
                BookingConfirmFlowFragment fragment = new BookingConfirmFlowFragment();
                fragment.args$delegate.setValue(fragment, args, BookingConfirmFlowFragment.$$delegatedProperties[0]);
                return fragment;
            }
            case 8: {
                EditYourInfoArgs args = (EditYourInfoArgs) obj2;
                EditYourInfoFragment fragment = new EditYourInfoFragment();
                fragment.args$delegate.setValue(fragment, args, EditYourInfoFragment.$$delegatedProperties[1]);
                return fragment;
            }
            // Kind 9 and any unlisted kind build a NewFeatureFragment, which also uses index 1.
            default: {
                NewFeatureArgs args = (NewFeatureArgs) obj2;
                NewFeatureFragment fragment = new NewFeatureFragment();
                fragment.args$delegate.setValue(fragment, args, NewFeatureFragment.$$delegatedProperties[1]);
                return fragment;
            }
        }
    }

    @Override
    public void c(j1_2 reader) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                f3_2 control = (f3_2) obj;
                try {
                    // reader.c() can return null when no image is ready, and can throw
                    // IllegalStateException; both are handled below.
                    e1_2 image = reader.c();
                    if (image != null) {
                        control.b.d(image);
                    }
                } catch (IllegalStateException e) {
                    // The exception is only logged with the tag ZslControlImpl and not rethrown,
                    // so the caller continues as if nothing was delivered.
                    fi.a_2.t("ZslControlImpl",
                            "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                }
                return;
            }
            case 1: {
                c0.i1_2 imageReader = (c0.i1_2) obj;
                // The counter P is raised under lock N before handing the reader on, so code that
                // reads P under the same lock sees the increment before f runs.
                synchronized (imageReader.N) {
                    imageReader.P++;
                }
                imageReader.f(reader);
                return;
            }
            default: {
                e0.l_2 node = (e0.l_2) obj;
                try {
                    e1_2 image = reader.c();
                    if (image != null) {
                        node.f(image);
                    } else {
                        // A missing image and a thrown IllegalStateException are both reported as
                        // ImageCaptureException with code 2; only the thrown case keeps the
                        // original exception as the cause.
                        node.i(new ImageCaptureException(2, "Failed to acquire latest image", null));
                    }
                } catch (IllegalStateException e) {
                    node.i(new ImageCaptureException(2, "Failed to acquire latest image", e));
                }
                return;
            }
        }
    }

    @Override
    public boolean f(View view) {
        ((SideSheetBehavior) this.target).z(this.kind);
        // Always reports the event as handled.
        return true;
    }

    @Override
    public Object get() {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0, 1 and 2 return target unchanged; any other kind casts it to s6.u0_2 and returns
        // that object's m0 field.
        switch (i) {
            case 0:
                return obj;
            case 1:
                return obj;
            case 2:
                return obj;
            default:
                return ((s6.u0_2) obj).m0;
        }
    }

    @Override
    public void invoke(Object obj) {
        // The roles swap here: the captured target is the value and the call argument obj is the
        // receiver, with kind passed as the int argument to y.
        l0_2 value = (l0_2) this.target;
        ((v0_2) obj).y(value, this.kind);
    }

    /** Collects each row's two strings into a set stored in {@code target} under the row's id. */
    public Object applyCursor(Object obj) {
        // target must be a mutable Map; entries are added to it in place.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        // Reads until the cursor is exhausted, leaving it positioned after the last row; column 0
        // is the id and columns 1 and 2 are the two strings.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // The long id is boxed to Long for both get and put, so existing keys must also be
            // Long to be found. For rows (7,"a","b") and (7,"c","d"), the first creates a new set
            // under key 7 and the second adds to that same set, giving 7 mapped to {r_2(a,b),
            // r_2(c,d)}.
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new r_2(cursor.getString(1), cursor.getString(2)));
        }
        // The result is always null; callers read the filled map instead.
        return null;
    }
}
