// Stand-in for the Datadog SDK's AndroidTracer.Builder (obfuscated c_2; Datadog is not served): a()
// builds a tracer that records nothing.
package pg

import io.opentracing.Tracer
import io.opentracing.noop.NoopTracerFactory

class c_2 {
    fun a(): Tracer = NoopTracerFactory.create()
}
