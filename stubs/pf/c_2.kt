package pf

import okhttp3.Call
import okhttp3.EventListener

/** Stand-in for Fullstory's OkHttp event listener factory (obfuscated name; Fullstory is not served): listens to nothing. */
class c_2 : EventListener.Factory {
    override fun create(call: Call): EventListener = EventListener.NONE
}
