// Stand-in for the event batch writer of the Datadog SDK (not served): only the member called.
package storage;

public interface b_2 {
    boolean a(RawBatchEvent event);
}
