package xyz.elmetor.gibmemestrategist.schemes;

/**
 * A marker with no members; FixedWidth and WeightWidth implement it.
 */
public interface ColumnWidth {
}
