/*
 * Creates a VIEW intent that opens the Google Play store page of a given package.
 */
package com.privovik.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.github.terrakok.cicerone.androidx.Creator;

import java.util.Arrays;

public final class PlayStoreIntentCreator implements Creator<Context, Intent> {

    public final String packageName;

    public PlayStoreIntentCreator(String packageName) {
        this.packageName = packageName;
    }

    @Override // intents.IntentCreator
    public final Intent create(Context input) {
        Context context = input;
        // The package name becomes the id query value: for package a.b the id is a.b, and a null
        // name is formatted as the text null.
        String format = String.format("https://play.google.com/store/apps/details?id=%s", Arrays.copyOf(new Object[]{this.packageName}, 1));
        return new Intent("android.intent.action.VIEW", Uri.parse(format));
    }
}
