package app.market;

/**
 * Stateless base. Subclasses such as SkippedState are shared singletons.
 */
public abstract class ScanState {
}
