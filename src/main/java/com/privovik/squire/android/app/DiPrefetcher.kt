package com.privovik.squire.android.app

import com.privovik.squire.data.network.di.providers.HttpClientProvider
import com.privovik.squire.data.network.di.providers.MoshiProvider
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toothpick.Scope
import retrofit2.Retrofit as a1_2
import com.google.i18n.phonenumbers.PhoneNumberUtil as e_2
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber as k_2

/**
 * Pre-fetches expensive objects from the given DI [Scope] in a coroutine.
 */
object DiPrefetcher {

  /**
   * Returns at once; the launched coroutine then resolves each instance in turn, in the order
   * listed.
   */
  fun Scope.prefetch(coroutineScope: CoroutineScope) {
    coroutineScope.launch {
      delay(100) // short pause before the heavier work starts

      getInstance(com.google.gson.Gson::class.java)
      getInstance(HttpClientProvider::class.java)
      getInstance(a1_2::class.java)
      // warms up phone number parsing with a sample number
      e_2.getInstance().parse("+123456789", null, k_2())
      getInstance(MoshiProvider::class.java)
      // Same type as above, but under the FlagshipV3 qualifier name, so a separate binding is
      // resolved.
      getInstance(a1_2::class.java, FlagshipV3::class.java.canonicalName)
    }
  }
}
