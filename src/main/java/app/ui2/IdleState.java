package app.ui2;

/**
 * Holds no state; use the shared INSTANCE rather than new instances.
 */
public final class IdleState extends PaymentResult {
    public static final IdleState INSTANCE = new IdleState();
}
