/*
 * A sealed column width with exactly two kinds, FixedWidth and WeightWidth.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public sealed interface ColumnWidth permits FixedWidth, WeightWidth {
}
