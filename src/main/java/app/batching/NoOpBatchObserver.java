package app.batching;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Do-nothing [BatchObserver].
 */
public final class NoOpBatchObserver implements BatchObserver {

    @Override
    public final void onBatchClosed(File batchFile, BatchClosedMetadata metadata) {
    }

    /**
     * Unlike onBatchClosed, this passes both arguments to Intrinsics.checkNotNullParameter but
     * otherwise ignores them.
     */
    @Override
    public final void onBatchRemoved(File batchFile, RemovalReason removalReason) {
        Intrinsics.checkNotNullParameter(batchFile, "batchFile");
        Intrinsics.checkNotNullParameter(removalReason, "removalReason");
    }
}
