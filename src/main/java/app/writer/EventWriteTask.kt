/*
 * Holds the arguments for one event write and, when invoked with a DatadogContext and a Writer,
 * builds an element through writer.eventFactory and hands it to writer.dataWriter. Two
 * constructors set kind: 0 carries a Throwable and a CountDownLatch, 1 carries a map, an
 * EventPayload and an EventHandle. writeEvent switches on kind to pick the argument layout. For
 * kind 0 the latch is counted down only after write returns, so a thread waiting on it resumes
 * once the element was handed over.
 */
package app.writer

import core.DatadogContext
import core.EventHandle
import core.EventPayload
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda
import storage.Writer

class EventWriteTask : Lambda<Unit>, Function2<Any?, Any?, Unit> {
  val kind: Int
  val writer: SearchAreaListener
  val eventName: String
  val timestamp: Long?
  val service: String
  val extra: Any
  val payload: Any?
  val handle: Any

  constructor(
    writer: SearchAreaListener,
    eventName: String,
    throwable: Throwable?,
    timestamp: Long?,
    service: String,
    extra: String,
    handle: CountDownLatch
  ) : super(2) {
    this.kind = 0
    this.writer = writer
    this.eventName = eventName
    // The Throwable sits in the untyped payload field, which writeEvent casts back according to
    // kind.
    this.payload = throwable
    this.timestamp = timestamp
    this.service = service
    this.extra = extra
    this.handle = handle
  }

  constructor(
    writer: SearchAreaListener,
    eventName: String,
    extra: LinkedHashMap<*, *>,
    timestamp: Long?,
    service: String,
    payload: EventPayload,
    handle: EventHandle
  ) : super(2) {
    this.kind = 1
    this.writer = writer
    this.eventName = eventName
    this.extra = extra
    this.timestamp = timestamp
    this.service = service
    this.payload = payload
    this.handle = handle
  }

  fun writeEvent(datadogContext: DatadogContext, eventBatchWriter: Writer) {
    when (kind) {
      0 -> {
        // Writes the event, then releases the waiting caller
        val element = this.writer.eventFactory.create(
          9, eventName, payload as Throwable?,
          emptyMap(), emptySet(),
          timestamp, service, datadogContext, true, extra as String,
          true, true, null, null
        )
        this.writer.dataWriter.write(eventBatchWriter, element)
        (handle as CountDownLatch).countDown()
      }
      else -> {
        // Here the name of the thread running writeEvent fills that argument slot, and timestamp
        // must be non-null or the !! throws.
        val element = this.writer.eventFactory.create(
          9,
          eventName,
          null,
          extra as Map<*, *>,
          emptySet(),
          timestamp!!,
          Thread.currentThread().name,
          datadogContext,
          true,
          service,
          false,
          false,
          payload as EventPayload?,
          handle as EventHandle?
        )
        this.writer.dataWriter.write(eventBatchWriter, element)
      }
    }
  }

  /**
   * Throws ClassCastException unless the arguments are a DatadogContext and a Writer.
   */
  override operator fun invoke(p1: Any?, p2: Any?) {
    writeEvent(p1 as DatadogContext, p2 as Writer)
  }
}
