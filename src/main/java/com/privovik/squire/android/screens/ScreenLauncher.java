/*
 * Turns a stored string into either a view intent or a photo preview fragment, depending on an
 * integer code fixed at construction. The object passed to b() is cast to the type that branch
 * expects.
 */
package com.privovik.squire.android.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.g0_2;

import com.privovik.squire.screens.take_photo_flow.FlagshipPhotoPreviewFragment;
import com.privovik.take_photo.photo_preview.PhotoPreviewFragment;

import kotlin.jvm.internal.Intrinsics;

import th.d_2;

public final class ScreenLauncher implements d_2 {
    public final int type;
    /**
     * Must be non-null, because both branches check it before use and fail otherwise.
     */
    public final String argument;

    public ScreenLauncher(String str, int i) {
        this.type = i;
        this.argument = str;
    }

    // Type 0 opens the argument as a URL, otherwise it is the path of the photo to preview.
    @Override // th.d_2
    public final Object b(Object obj) {
        int i = this.type;
        String str = this.argument;
        switch (i) {
            case 0:
                Context appContext = (Context) obj;
                Intrinsics.checkNotNullParameter(str, "$url");
                // The supplied context is cast but not needed. The result is an ACTION_VIEW
                // intent, so which app handles it depends on the URI's scheme.
                return new Intent("android.intent.action.VIEW", Uri.parse(str));
            default:
                g0_2 factory = (g0_2) obj;
                FlagshipPhotoScreensCreator flagshipPhotoScreensCreator = Screens.TakePhoto.creator;
                Intrinsics.checkNotNullParameter(str, "$photoPath");
                FlagshipPhotoPreviewFragment.Companion companion = FlagshipPhotoPreviewFragment.companion;
                companion.getClass();
                FlagshipPhotoPreviewFragment flagshipPhotoPreviewFragment = new FlagshipPhotoPreviewFragment();
                // The photo path is written into the new fragment through its delegate, using the
                // first entry of PhotoPreviewFragment's delegated properties, before the fragment
                // is returned.
                flagshipPhotoPreviewFragment.photoPathDelegate.setValue(flagshipPhotoPreviewFragment, PhotoPreviewFragment.delegatedProperties[0], str);
                return flagshipPhotoPreviewFragment;
        }
    }
}
