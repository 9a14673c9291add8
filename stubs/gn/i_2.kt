package gn

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stand-in for LaunchDarkly's event dispatcher (obfuscated; not served): T = closed, O = the
 * queue (nothing reads it), Y = queue-full warning given, Z = its logger.
 */
class i_2 {
    @JvmField val T = AtomicBoolean(false)
    @JvmField val O = LinkedBlockingQueue<e_2>(100)
    @JvmField var Y = false
    @JvmField val Z = an.d_2(an.h_2.a)
}
