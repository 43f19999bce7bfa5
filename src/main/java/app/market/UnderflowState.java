/*
 * Shared singleton limit state for underflow, carrying no data.
 */
package app.market;

public final class UnderflowState extends LimitState {
    public static final UnderflowState INSTANCE = new UnderflowState();
}
