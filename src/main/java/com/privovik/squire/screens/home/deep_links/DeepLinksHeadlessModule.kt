package com.privovik.squire.screens.home.deep_links

import toothpick.config.Module

/**
 * App-wide bindings of the deep link processor's input and output streams.
 */
class DeepLinksHeadlessModule : Module() {
    init {
        bind(DeepLinksHeadless.Inputs::class.java).toInstance(DeepLinksHeadless.Inputs())
        bind(DeepLinksHeadless.Outputs::class.java).toInstance(DeepLinksHeadless.Outputs())
    }
}
