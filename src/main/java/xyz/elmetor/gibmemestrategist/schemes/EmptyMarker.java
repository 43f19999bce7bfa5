package xyz.elmetor.gibmemestrategist.schemes;

/**
 * Declares no fields or methods, so equality is object identity.
 * This class has no members, so it serves only as a type.
 */
public final class EmptyMarker {
}
