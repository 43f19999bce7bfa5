package xyz.elmetor.gibmemestrategist.schemes;

/**
 * Companion holder of {@link HoldingsFilter}.
 */
public final class FilterModeCompanion {
}
