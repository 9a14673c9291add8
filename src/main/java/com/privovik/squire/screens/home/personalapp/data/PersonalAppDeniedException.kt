/*
 * Exception carrying a barber id; instances are equal when ids match.
 */
package com.privovik.squire.screens.home.personalapp.data

data class PersonalAppDeniedException(val barberId: String) : Exception()
