package com.privovik.features.referrer;

public final class R {
}
