package app.market;

/**
 * There is no equals override. Compare against the shared INSTANCE by identity.
 */
public final class PendingState extends MarginState {
    public static final PendingState INSTANCE = new PendingState();
}
