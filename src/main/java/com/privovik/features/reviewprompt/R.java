package com.privovik.features.reviewprompt;

public final class R {

    public static final class string {
    }
}
