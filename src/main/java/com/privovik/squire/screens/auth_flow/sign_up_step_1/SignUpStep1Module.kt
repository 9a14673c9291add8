/*
 * Declares this screen's Toothpick module, built with its fragment and adding no bindings.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_1

import toothpick.config.Module

class SignUpStep1Module(
    fragment: SignUpStep1Fragment,
) : Module()
