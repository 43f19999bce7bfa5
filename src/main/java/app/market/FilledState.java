package app.market;

/**
 * There is no equals override. Compare against the shared INSTANCE by identity.
 */
public final class FilledState extends CapacityResult {
    public static final FilledState INSTANCE = new FilledState();
}
