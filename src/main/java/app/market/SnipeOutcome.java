package app.market;

/**
 * Stateless base for outcomes such as InsufficientMargin and ClosedMarket.
 */
public abstract class SnipeOutcome {
}
