package xyz.elmetor.gibmemestrategist.schemes;

/**
 * This class has no members, so it serves only as a type.
 */
public final class EmptyMarker {
}
