// Stand-in for the batch removal reason of the batching library (not served): only what its
// subclasses here call.
package app.batching;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RemovalReason {
    public RemovalReason(DefaultConstructorMarker marker) {
    }
}
