package com.privovik.notifications;

public final class R {
}
