package app.market;

/**
 * Stateless base. Subclasses such as ReadyState are shared singletons.
 */
public abstract class MarginState {
}
