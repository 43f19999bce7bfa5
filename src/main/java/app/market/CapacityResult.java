package app.market;

/**
 * Stateless base of a bid capacity check's results: CapacityOk, FilledState and
 * QuantityBelowFilled.
 */
public abstract class CapacityResult {
}
