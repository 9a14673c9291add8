/*
 * Passes a deep-link input to the headless deep-link inputs through a suspending emit.
 */
package com.privovik.squire.android.main

import com.privovik.squire.screens.home.deep_links.DeepLinksHeadless

internal suspend fun Main.Deps.sendDeepLinkInput(input: DeepLinksHeadless.Input) {
    deepLinksHeadlessInputs.emit(input)
}
