package app.market;

/**
 * There is no equals override. Compare against the shared INSTANCE by identity.
 */
public final class ReadyState extends MarginState {
    public static final ReadyState INSTANCE = new ReadyState();
}
