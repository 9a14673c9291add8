package app.batching;

/**
 * Batch removal reason identified by an intake code.
 */
public final class IntakeCodeReason extends RemovalReason {
    public final int code;

    public IntakeCodeReason(int code) {
        super(null);
        this.code = code;
    }

    /**
     * Code 500 renders as "intake-code-500".
     */
    @Override
    public final String toString() {
        return "intake-code-" + code;
    }
}
