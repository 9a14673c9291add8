package com.privovik.squire.screens.account.details

import toothpick.config.Module

/** The details screen binds nothing of its own: its Deps come from the account flow's scope. */
class AccountDetailsModule : Module()
