package app.market;

/**
 * There is no equals override. Compare against the shared INSTANCE by identity.
 */
public final class FailedState extends MarginState {
    public static final FailedState INSTANCE = new FailedState();
}
