// Stand-in for a library internal (constants/DefaultTimeouts): only the members its callers use.
package timeouts;

public final class TimeoutHandle {
    public final int kind;

    public TimeoutHandle(int kind) {
        this.kind = kind;
    }
}
