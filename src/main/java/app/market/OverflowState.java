/*
 * Shared singleton limit state for overflow, carrying no data.
 */
package app.market;

public final class OverflowState extends LimitState {
    public static final OverflowState INSTANCE = new OverflowState();
}
