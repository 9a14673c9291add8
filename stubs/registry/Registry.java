// Stand-in for a library internal (constants/DefaultTimeouts): only the members its callers use.
package registry;

import factories.TimeoutFactory;
import timeouts.TimeoutHandle;

public final class Registry {
    public static TimeoutHandle create(TimeoutFactory factory) {
        return new TimeoutHandle(factory.kind);
    }
}
