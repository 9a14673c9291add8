package com.privovik.squire.screens.account.deletion.data

/** What the customer chose to do with the account. */
enum class AccountDeletionType { Disable, Delete }
