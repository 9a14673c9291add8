package com.privovik.squire.android.app

import com.privovik.squire.data.network.di.providers.HttpClientProvider
import com.privovik.squire.data.network.di.providers.MoshiProvider
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toothpick.Scope
import y00.a1_2
import zl.e_2
import zl.k_2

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

      getInstance(com.google.gson.k_2::class.java)
      getInstance(HttpClientProvider::class.java)
      getInstance(a1_2::class.java)
      // warms up phone number parsing with a sample number
      e_2.e().s("+123456789", null, false, k_2())
      getInstance(MoshiProvider::class.java)
      // Same type as above, but under the FlagshipV3 qualifier name, so a separate binding is
      // resolved.
      getInstance(a1_2::class.java, FlagshipV3::class.java.canonicalName)
    }
  }
}
