// Stand-in for the model serializer of the Datadog SDK (not served): only the member called.
package bf;

public interface c_2 {
    String a(Object model);
}
