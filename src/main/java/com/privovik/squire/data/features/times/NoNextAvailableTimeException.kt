package com.privovik.squire.data.features.times

/**
 * The backend has no free time after the asked day.
 */
class NoNextAvailableTimeException : Exception("No next available time")
