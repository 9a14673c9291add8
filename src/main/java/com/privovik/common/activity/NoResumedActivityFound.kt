package com.privovik.common.activity

/** Reported when something needs the current activity and none is started. */
class NoResumedActivityFound : Exception("No resumed activity found")
