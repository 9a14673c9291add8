package app.batching;

import java.io.File;

/**
 * Observer to be notified on batches state change.
 */
public interface BatchObserver {

    /**
     * A batch was closed.
     *
     * @param batchFile the batch file
     * @param metadata the metadata associated with the batch, see [BatchClosedMetadata]
     */
    void onBatchClosed(File batchFile, BatchClosedMetadata metadata);

    /**
     * A batch was removed.
     *
     * @param batchFile the batch file
     * @param removalReason the reason the batch was removed, see [RemovalReason]
     */
    void onBatchRemoved(File batchFile, RemovalReason removalReason);
}
