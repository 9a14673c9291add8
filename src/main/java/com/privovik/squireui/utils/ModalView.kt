package com.privovik.squireui.utils

/** A panel shown over the screen, with its own show and hide transitions. */
interface ModalView
