/*
 * Debug panel screen that injects its pages provider from the application's scope and hands page
 * creation to it.
 */
package com.privovik.debugpanel

import android.os.Bundle
import at.favre.lib.hood.extended.PopHoodActivity
import com.privovik.common.toothpick.toothpickScope
import ga.DebugPages
import ga.a_2
import javax.inject.Inject

class DebugPanelActivity : PopHoodActivity() {

  @Inject
  lateinit var pagesProvider: DebugPanelPagesProvider

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so pagesProvider is already set if pages are built
    // during that call.
    toothpickScope(application).inject(this)

    super.onCreate(savedInstanceState)

  }

  override fun r(): a_2 = a_2(true, true, false, false, 10000L, "DebugPanelActivity", true)

  override fun s(pages: DebugPages) = pagesProvider.createPages(pages, this)
}
