package com.privovik.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import intents.IntentCreator;

import java.util.Arrays;

public final class PlayStoreIntentCreator implements IntentCreator {

    public final String packageName;

    public PlayStoreIntentCreator(String packageName) {
        this.packageName = packageName;
    }

    @Override // intents.IntentCreator
    public final Object create(Object input) {
        Context context = (Context) input;
        String format = String.format("https://play.google.com/store/apps/details?id=%s", Arrays.copyOf(new Object[]{this.packageName}, 1));
        return new Intent("android.intent.action.VIEW", Uri.parse(format));
    }
}
