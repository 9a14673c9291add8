/*
 * Creates the Intent that opens MainActivity from a given context, for use as a Cicerone creator.
 */
package com.privovik.squire.android.screens;

import android.content.Context;
import android.content.Intent;

import com.privovik.squire.android.main.MainActivity;

import com.github.terrakok.cicerone.androidx.Creator;

public final class MainActivityIntent implements Creator<Context, Intent> {
    public final boolean addNewTask = true;

    @Override // Creator
    public final Intent create(Context appContext) {
        Intent intent = new Intent(appContext, MainActivity.class);
        // addNewTask is a final field set to true, so every intent gets the flags and MainActivity
        // starts in a fresh task that replaces the existing one.
        if (this.addNewTask) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(268468224);
        }
        return intent;
    }
}
