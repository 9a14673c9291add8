package app.batching;

import java.io.File;

import lr.x_2;

/**
 * Do-nothing [BatchObserver].
 */
public final class NoOpBatchObserver implements BatchObserver {

    @Override
    public final void onBatchClosed(File batchFile, BatchClosedMetadata metadata) {
    }

    /**
     * Unlike onBatchClosed, this passes both arguments to x_2.J but otherwise ignores them.
     */
    @Override
    public final void onBatchRemoved(File batchFile, RemovalReason removalReason) {
        x_2.J(batchFile, "batchFile");
        x_2.J(removalReason, "removalReason");
    }
}
