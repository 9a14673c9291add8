/*
 * Binds the fragment's EditYourInfoArgs as one instance for injection, reading them when the
 * module is built.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit

import com.privovik.squire.screens.booking_flow_v3.confirm.edit.data.EditYourInfoArgs
import toothpick.config.Module

class EditYourInfoModule(fragment: EditYourInfoFragment) : Module() {

  init {
    bind(EditYourInfoArgs::class.java).toInstance(fragment.editYourInfoArgs)
  }
}
