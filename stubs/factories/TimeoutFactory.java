// Stand-in for a library internal (constants/DefaultTimeouts): only the members its callers use.
package factories;

public final class TimeoutFactory {
    public final int kind;

    public TimeoutFactory(int kind) {
        this.kind = kind;
    }
}
