/*
 * Dispatches calls from twelve callback interfaces to one class, where an integer kind fixed at
 * construction picks the behaviour inside each method. Each method switches on kind, casts its
 * Object argument to the type that branch expects, and either forwards it to a static helper or
 * builds a value. The work covers Firebase in-app messaging handlers, Remote Config and messaging
 * task continuations, protobuf serialisation, fragment and intent factories, sRGB transfer
 * functions and value suppliers. Nothing is shared beyond kind, and each method numbers its cases
 * on its own, so one kind value means different things in different methods.
 */
package com.privovik.features.permissions;

import ai.g_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.fragment.app.g0_2;

import c5.j_2;

import com.privovik.splash.environment_switcher.EnvironmentSwitcherFragment;
import com.privovik.squire.android.screens.FlagshipPhotoScreensCreator;
import com.privovik.squire.android.screens.Screens;
import com.privovik.squire.screens.account.deletion.AccountDeletionFlowFragment;
import com.privovik.squire.screens.account.details.AccountDetailsFragment;
import com.privovik.squire.screens.account.edit_phone.EditPhoneFragment;
import com.privovik.squire.screens.account.flow.AccountFlowFragment;
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocationFragment;
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearchFragment;
import com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirmFragment;
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessingFragment;
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCodeFragment;
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarberFragment;
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessionalFragment;
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarberFragment;
import com.privovik.squire.screens.profile_flow.edit_notifications.EditNotificationsFragment;
import com.privovik.squire.screens.review.prompt.FlagshipReviewPromptFragment;
import com.privovik.squire.screens.take_photo_flow.FlagshipCapturePhotoFragment;
import com.privovik.squire.screens.take_photo_flow.FlagshipGalleryFlowFragment;
import com.privovik.squire.screens.take_photo_flow.FlagshipGalleryFragment;
import com.privovik.squire.screens.take_photo_flow.FlagshipTakePhotoFlowFragment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import j6.l1_2;

import jl.u_2;

import kotlin.jvm.internal.Intrinsics;

import m6.o_2;

import rt.c_2;
import rt.e_2;

import t2.h_2;
import t2.m_2;
import t2.z_2;

import t6.v_2;

import th.d_2;

import tj.b_2;

import v.s0_2;

/**
 * Single class implementing several single-method interfaces; the behaviour of each
 * method is chosen by {@code kind}.
 */
public final class MultiTypeDispatcher implements
        o0.b_2,
        s0_2,
        ai.g_2,
        th.d_2,
        j_2,
        u_2,
        o_2,
        tj.g_2,
        rt.c_2,
        m_2,
        b_2,
        rt.e_2
{
    /**
     * Read by every switch in the class; a caller must pair it with the argument type the chosen
     * branch casts to, or a ClassCastException follows before any helper runs.
     */
    public final int kind;

    /**
     * Only the selector is stored, so two instances built with the same n behave identically.
     */
    public MultiTypeDispatcher(int n) {
        this.kind = n;
    }

    /**
     * Kinds 0 and 1 pass a Throwable to DisplayCallbacksImpl, and kinds 2 to 9 pass to
     * InAppMessageStreamManager in the type each helper takes. Any other kind, including negatives
     * and 10 or more, reaches the default error handler. For example, an instance with kind 5
     * requires a Boolean, and a String argument throws ClassCastException.
     */
    @Override
    public void a(Object value) {
        switch (kind) {
            case 0:
                DisplayCallbacksImpl.b((Throwable) value);
                return;
            case 1:
                DisplayCallbacksImpl.d((Throwable) value);
                return;
            case 2:
                InAppMessageStreamManager.r((fm.j_2) value);
                return;
            case 3:
                InAppMessageStreamManager.j((Throwable) value);
                return;
            case 4:
                InAppMessageStreamManager.p((Throwable) value);
                return;
            case 5:
                InAppMessageStreamManager.z((Boolean) value);
                return;
            case 6:
                InAppMessageStreamManager.v((Throwable) value);
                return;
            case 7:
                InAppMessageStreamManager.g((fm.j_2) value);
                return;
            case 8:
                InAppMessageStreamManager.y((Throwable) value);
                return;
            case 9:
                InAppMessageStreamManager.i((String) value);
                return;
            default:
                InAppMessageStreamManager.x((Throwable) value);
                return;
        }
    }

    /**
     * Serialises the argument to bytes, except kind 1, which passes raw bytes to
     * TransportClientModule. Every kind other than 1 and 4 expects a PerfMetric.
     */
    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 1:
                return TransportClientModule.a((byte[]) value);
            case 4:
                return ((MessagingClientEventExtension) value).toByteArray();
            default:
                return ((PerfMetric) value).toByteArray();
        }
    }

    /**
     * Builds an Intent from a Context for kinds 0 and 7, and a new screen fragment from a g0_2 for
     * every other kind. The cast still rejects a wrong argument type even where the value is not
     * read.
     */
    @Override
    public Object b(Object value) {
        switch (kind) {
            case 0: {
                Context context = (Context) value;
                // The package name comes from the application context, so the settings screen
                // opened is the details page for this app whichever context is passed.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", context.getApplicationContext().getPackageName(), null));
                // setData returns the same intent, so this check only guards against a null result
                // before handing it back.
                Intrinsics.checkNotNullExpressionValue(intent, "setData(...)");
                return intent;
            }
            case 1: {
                g0_2 manager = (g0_2) value;
                // Touching the companion only forces it to load, and the fragment is created with
                // its no-argument constructor and no arguments bundle. Cases 2 to 16, 18 and the
                // default follow the same pattern.
                EnvironmentSwitcherFragment.Companion.getClass();
                return new EnvironmentSwitcherFragment();
            }
            case 2: {
                g0_2 manager = (g0_2) value;
                EditPhoneFragment.companion.getClass();
                return new EditPhoneFragment();
            }
            case 3: {
                g0_2 manager = (g0_2) value;
                AccountFlowFragment.companion.getClass();
                return new AccountFlowFragment();
            }
            case 4: {
                g0_2 manager = (g0_2) value;
                AccountDetailsFragment.companion.getClass();
                return new AccountDetailsFragment();
            }
            case 5: {
                g0_2 manager = (g0_2) value;
                EditNotificationsFragment.companion.getClass();
                return new EditNotificationsFragment();
            }
            case 6: {
                g0_2 manager = (g0_2) value;
                AccountDeletionFlowFragment.companion.getClass();
                return new AccountDeletionFlowFragment();
            }
            case 7: {
                Context context = (Context) value;
                // Opens the store listing through a market URI, so resolving it depends on an app
                // that handles that scheme being installed.
                return new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.bookingapp"));
            }
            case 8: {
                g0_2 manager = (g0_2) value;
                LocationSearchFragment.companion.getClass();
                return new LocationSearchFragment();
            }
            case 9: {
                g0_2 manager = (g0_2) value;
                BookingProcessingFragment.companion.getClass();
                return new BookingProcessingFragment();
            }
            case 10: {
                g0_2 manager = (g0_2) value;
                BookingPromoCodeFragment.companion.getClass();
                return new BookingPromoCodeFragment();
            }
            case 11: {
                g0_2 manager = (g0_2) value;
                BookingChooseLocationFragment.companion.getClass();
                return new BookingChooseLocationFragment();
            }
            case 12: {
                g0_2 manager = (g0_2) value;
                BookingConfirmFragment.companion.getClass();
                return new BookingConfirmFragment();
            }
            case 13: {
                g0_2 manager = (g0_2) value;
                FlagshipReviewPromptFragment.companion.getClass();
                return new FlagshipReviewPromptFragment();
            }
            case 14: {
                g0_2 manager = (g0_2) value;
                HomeWelcomeBarberFragment.companion.getClass();
                return new HomeWelcomeBarberFragment();
            }
            case 15: {
                g0_2 manager = (g0_2) value;
                SearchForProfessionalFragment.companion.getClass();
                return new SearchForProfessionalFragment();
            }
            case 16: {
                g0_2 manager = (g0_2) value;
                DisconnectFromBarberFragment.companion.getClass();
                return new DisconnectFromBarberFragment();
            }
            case 17: {
                g0_2 manager = (g0_2) value;
                FlagshipPhotoScreensCreator creator = Screens.TakePhoto.creator;
                FlagshipTakePhotoFlowFragment.companion.getClass();
                FlagshipPhotoScreensCreator flowCreator = Screens.TakePhoto.creator;
                // Fails fast if the shared creator is null, before a fragment exists.
                Intrinsics.checkNotNullParameter(flowCreator, "creator");
                FlagshipTakePhotoFlowFragment fragment = new FlagshipTakePhotoFlowFragment();
                // Stores the shared creator in the fragment's first delegated property, so the
                // flow fragment carries its screen creator from construction. Kind 18 builds its
                // fragment without this step.
                fragment.takePhotoScreensCreatorDelegate.d(fragment, flowCreator, FlagshipTakePhotoFlowFragment.propertyReferences[0]);
                return fragment;
            }
            case 18: {
                g0_2 manager = (g0_2) value;
                FlagshipPhotoScreensCreator creator = Screens.TakePhoto.creator;
                FlagshipCapturePhotoFragment.companion.getClass();
                return new FlagshipCapturePhotoFragment();
            }
            case 19: {
                g0_2 manager = (g0_2) value;
                FlagshipGalleryFlowFragment.Companion companion = FlagshipGalleryFlowFragment.companion;
                FlagshipPhotoScreensCreator creator = Screens.TakePhoto.creator;
                companion.getClass();
                Intrinsics.checkNotNullParameter(creator, "creator");
                FlagshipGalleryFlowFragment fragment = new FlagshipGalleryFlowFragment();
                // Same delegate step as kind 17, applied to the gallery flow fragment's first
                // delegated property.
                fragment.takePhotoScreensCreatorDelegate.d(fragment, creator, FlagshipGalleryFlowFragment.propertyReferences[0]);
                return fragment;
            }
            // Reached by kind 20 and above, and by any negative kind.
            default: {
                g0_2 manager = (g0_2) value;
                FlagshipGalleryFragment.companion.getClass();
                return new FlagshipGalleryFragment();
            }
        }
    }

    /**
     * Returns false for every kind.
     */
    @Override
    public boolean c() {
        return false;
    }

    /**
     * Kinds 8 and 9 apply the sRGB transfer curves, and any other kind returns its input
     * unchanged. The sign is stripped before the curve and restored by copySign, so negative
     * inputs mirror positive ones, for example -0.5 maps to minus the result for 0.5.
     */
    @Override
    public double d(double value) {
        switch (kind) {
            case 8: {
                // sRGB encoding: linear value to gamma-encoded value
                float[] values = h_2.a;
                double magnitude = value < 0.0d ? -value : value;
                // Above the threshold the power branch applies, for example 0.214 gives about
                // 0.526 minus 0.0521, divided by 0.9479, which is about 0.500. Below it the value
                // is only scaled, for example 0.001 becomes about 0.0129.
                return Math.copySign(magnitude >= 0.0031308049535603718d ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : magnitude / 0.07739938080495357d, value);
            }
            case 9: {
                // sRGB decoding: gamma-encoded value to linear value
                float[] values = h_2.a;
                double magnitude = value < 0.0d ? -value : value;
                // Inverse of kind 8, for example 0.5 becomes 0.5261 to the power 2.4, which is
                // about 0.214 and round-trips back through kind 8.
                return Math.copySign(magnitude >= 0.04045d ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d) : 0.07739938080495357d * magnitude, value);
            }
            // Identity for every kind but 8 and 9.
            default: {
                t2.x_2 colorSpace = z_2.r;
                return value;
            }
        }
    }

    /**
     * Kind 0 returns a fresh object on each call, and kind 1 returns a fresh random token. Kind 2
     * builds a video frame processor factory, and every other kind throws.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new s6.m_2();
            case 1: {
                byte[] bytes = new byte[12];
                v_2.j.nextBytes(bytes);
                // Flags 10 are URL_SAFE plus NO_WRAP. Twelve random bytes encode to exactly 16
                // characters with no padding, because 12 is divisible by 3.
                return Base64.encodeToString(bytes, 10);
            }
            case 2: {
                int sdkLevel = f7.b_2.a;
                try {
                    // Loaded by name so the class is found at run time. If the class, its public
                    // no-argument constructor or its build method cannot be reached, the call
                    // fails here.
                    Class<?> builderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    Object builder = builderClass.getConstructor().newInstance();
                    Object factory = builderClass.getMethod("build").invoke(builder);
                    factory.getClass();
                    return (l1_2) factory;
                } catch (Exception e) {
                    // Any reflective failure, including an exception thrown inside build, is
                    // rethrown as unchecked with the cause kept.
                    throw new IllegalStateException(e);
                }
            }
            default:
                // Any kind other than 0, 1 and 2 has no supplier and throws on every call.
                throw new IllegalStateException();
        }
    }

    /**
     * Each branch only casts its argument and calls getClass on it, so a null argument throws
     * NullPointerException and an argument of another type throws ClassCastException.
     */
    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 0:
                ((t6.d_2) value).getClass();
                return;
            case 1:
                ((t6.d_2) value).getClass();
                return;
            case 2:
                ((t6.d_2) value).getClass();
                return;
            case 3:
                ((t6.d_2) value).getClass();
                return;
            case 4:
                ((t6.d_2) value).getClass();
                return;
            default:
                ((t6.d_2) value).getClass();
                return;
        }
    }

    /**
     * Ignores kind; the Boolean is unboxed by the helper's signature, so a null argument fails.
     */
    @Override
    public boolean test(Object preFilterResult) {
        return InAppMessageStreamManager.E((Boolean) preFilterResult);
    }

    /**
     * Continuation for Remote Config tasks. Kind 6 expects a ConfigContainer, and every other kind
     * expects a fetch response.
     */
    @Override
    public Task then(Object task) {
        switch (kind) {
            case 6:
                return FirebaseRemoteConfig.e((ConfigContainer) task);
            case 7:
                return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) task);
            default:
                return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) task);
        }
    }

    /**
     * Sets the same selector as the one-argument constructor, so dispatch depends only on n.
     */
    public MultiTypeDispatcher(t6.b_2 source, int n) {
        this.kind = n;
    }

    /**
     * Continuation for messaging broadcast tasks. Kind 2 uses one FcmBroadcastProcessor helper and
     * every other kind uses the other.
     */
    @Override
    public Object then(Task task) {
        switch (kind) {
            case 2:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}
