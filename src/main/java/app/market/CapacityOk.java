package app.market;

/**
 * There is no equals override. Compare against the shared INSTANCE by identity.
 */
public final class CapacityOk extends CapacityResult {
    public static final CapacityOk INSTANCE = new CapacityOk();
}
