package com.fullstory

/** Stand-in for the Fullstory SDK's session data (not served). */
class FSSessionData(val currentSessionURL: String?)
