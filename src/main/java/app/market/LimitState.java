package app.market;

/**
 * Stateless base of the accept-listing outcomes such as OverflowState and UnderflowState.
 */
public abstract class LimitState extends AcceptResult {
}
