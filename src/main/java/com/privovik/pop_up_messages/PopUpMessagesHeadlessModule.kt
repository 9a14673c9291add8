package com.privovik.pop_up_messages

import toothpick.config.Module

/**
 * One pair of input and output streams for the whole app, shared by the headless feature and
 * every screen that asks for a pop-up.
 */
internal class PopUpMessagesHeadlessModule : Module() {
    init {
        val inputs = PopUpMessagesHeadless.Inputs()
        val outputs = PopUpMessagesHeadless.Outputs()
        bind(PopUpMessagesHeadless.Inputs::class.java).toInstance(inputs)
        bind(PopUpMessagesHeadless.Outputs::class.java).toInstance(outputs)
        bind(PopUpMessagesHeadless.Deps::class.java).toInstance(PopUpMessagesHeadless.Deps(inputs, outputs))
    }
}
