/*
 * Shared singleton outcome meaning the market is closed, carrying no data.
 */
package app.market;

public final class ClosedMarket extends SnipeOutcome {
    public static final ClosedMarket INSTANCE = new ClosedMarket();
}
