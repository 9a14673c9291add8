// Stand-in for the batch data writer interface of the Datadog SDK (not served): only the member
// that app/serialization implements.
package storage;

public interface a_2 {
    boolean a(b_2 writer, Object element);
}
