/*
 * Fixed set of trade actions, each paired with a lowercase wire string.
 */
package app.market;

public enum TradeAction {
    BUY("buy"),
    POWER("power"),
    SELL("sell"),
    R_LONG("r_long"),
    R_SHORT("r_short"),
    DELTA("delta");

    /**
     * Text returned by getWire; each constant sets it once at construction.
     */
    private final String wire;

    TradeAction(String wire) {
        this.wire = wire;
    }

    public final String getWire() { return wire; }

}
