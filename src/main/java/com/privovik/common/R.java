package com.privovik.common;

public final class R {

    public static final class Id {
    }

    public static final class xml {
    }

    public static final class string {
    }
}
