// Stand-in for the event batch writer of the Datadog SDK (not served): only the member called
// (its argument is a storage.RawBatchEvent).
package storage;

public interface b_2 {
    boolean a(Object event);
}
