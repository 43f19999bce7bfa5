package app.market;

/**
 * Stateless base class. It declares no members.
 */
public abstract class AmmoState {
}
