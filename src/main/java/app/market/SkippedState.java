package app.market;

/**
 * There is no equals override. Compare against the shared INSTANCE by identity.
 */
public final class SkippedState extends ScanState {
    public static final SkippedState INSTANCE = new SkippedState();
}
