package xyz.elmetor.gibmemestrategist.schemes;

/**
 * Declares no fields or methods, so equality is object identity.
 */
public final class EmptyMarker {
}
