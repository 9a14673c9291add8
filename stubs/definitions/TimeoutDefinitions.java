// Stand-in for a library internal (constants/DefaultTimeouts): only the members its callers use.
package definitions;

public final class TimeoutDefinitions {
    public static final int value = 0;
}
