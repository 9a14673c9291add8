/*
 * Holds three values describing a closed batch: the last-use time in milliseconds, whether the
 * batch was forced new, and its event count. Equality and hashing both cover all three fields, so
 * two instances built from the same values are equal and hash alike.
 */
package app.batching;

/**
 * Metadata to be associated with a closed batch via [BatchObserver.onBatchClosed].
 */
public final class BatchClosedMetadata {
    public final long lastTimeWasUsedInMs;
    public final boolean forcedNew;
    public final long eventsCount;

    public BatchClosedMetadata(long lastTimeWasUsedInMs, boolean forcedNew, long eventsCount) {
        this.lastTimeWasUsedInMs = lastTimeWasUsedInMs;
        this.forcedNew = forcedNew;
        this.eventsCount = eventsCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(o instanceof BatchClosedMetadata)) {
            return false;
        }
        BatchClosedMetadata other = (BatchClosedMetadata) o;
        long otherLastTimeWasUsedInMs = other.lastTimeWasUsedInMs;
        if (lastTimeWasUsedInMs != otherLastTimeWasUsedInMs) {
            return false;
        }
        if (forcedNew != other.forcedNew) {
            return false;
        }
        return eventsCount == other.eventsCount;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiplier 31, the boolean counting as 1 or 0: for (0,
        // true, 0) it gives ((0*31)+1)*31+0 = 31.
        int result = Long.hashCode(lastTimeWasUsedInMs);
        result = result * 31;
        int b = this.forcedNew ? 1 : 0;
        if (b != 0) {
            b = 1;
        }
        result = result + b;
        result = result * 31;
        return result + Long.hashCode(eventsCount);
    }

    @Override
    public final String toString() {
        return "BatchClosedMetadata(lastTimeWasUsedInMs=" + lastTimeWasUsedInMs + ", forcedNew=" + forcedNew + ", eventsCount=" + eventsCount + ")";
    }
}
