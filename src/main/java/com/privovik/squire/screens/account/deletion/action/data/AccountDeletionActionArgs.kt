/*
 * Carries the type picked in the first step into the action step, where PerformAction reads it.
 */
package com.privovik.squire.screens.account.deletion.action.data

import android.os.Parcelable
import com.privovik.squire.screens.account.deletion.data.AccountDeletionType
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountDeletionActionArgs(val type: AccountDeletionType) : Parcelable
