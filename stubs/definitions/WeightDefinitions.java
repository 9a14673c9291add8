// Stand-in for a library internal (constants/Default*): only the members its callers use.
package definitions;

public final class WeightDefinitions {
}
