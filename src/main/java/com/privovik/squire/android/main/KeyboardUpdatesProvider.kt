/*
 * Declares an empty interface; implementing it adds no members.
 */
package com.privovik.squire.android.main

interface KeyboardUpdatesProvider
