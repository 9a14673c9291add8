/*
 * Toothpick module supplied by the selection fragment; it declares no bindings.
 */
package com.privovik.squire.screens.account.deletion.typeselection

import toothpick.config.Module

class AccountDeletionTypeSelectionModule(fragment: AccountDeletionTypeSelectionFragment) : Module()
