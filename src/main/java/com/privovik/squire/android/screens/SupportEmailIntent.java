/*
 * Builds an email-compose intent addressed to a fixed support address, with a subject and body
 * supplied by the caller.
 */
package com.privovik.squire.android.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.github.terrakok.cicerone.androidx.Creator;

public final class SupportEmailIntent implements Creator<Context, Intent> {
    public final String email = "support@company.example";
    public final String subject;
    public final String body;

    public SupportEmailIntent(String str, String str2) {
        this.subject = str;
        this.body = str2;
    }

    @Override // Creator
    public final Intent create(Context appContext) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        // The recipient extra expects a String array, so the single address is wrapped in one.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{this.email});
        intent.putExtra("android.intent.extra.SUBJECT", this.subject);
        intent.putExtra("android.intent.extra.TEXT", this.body);
        // A bare mailto: URI with ACTION_SENDTO limits the handlers to apps that compose email.
        intent.setData(Uri.parse("mailto:"));
        return intent;
    }
}
