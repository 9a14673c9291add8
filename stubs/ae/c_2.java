// Stand-in for the internal logger of the Datadog SDK (not served): a type only.
package ae;

public interface c_2 {
}
