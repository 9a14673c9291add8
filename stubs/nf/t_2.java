// Stand-in for a model element type of the Datadog SDK (not served): a type only.
package nf;

public interface t_2 {
}
