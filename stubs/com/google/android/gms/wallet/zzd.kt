package com.google.android.gms.wallet

/**
 * Stand-in for Google Pay's (play-services-wallet, not served) headless fragment that waits for the
 * payment sheet and hands its result to the activity: there is no sheet here, so it hands nothing (unpaid).
 */
@Suppress("DEPRECATION")
class zzd : android.app.Fragment()
