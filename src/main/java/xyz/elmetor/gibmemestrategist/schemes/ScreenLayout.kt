/*
 * Column list for one screen, with per-screen width and header label overrides applied over the
 * GmsListSchema specs.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class ScreenLayout(
    val columns: List<ColumnKey>,
    val widthOverrides: Map<ColumnKey, ColumnWidth>,
    val headerLabelOverrides: Map<ColumnKey, String> = emptyMap(),
) {
    fun resolveColumn(c: ColumnKey): ColumnSpec {
        val base = GmsListSchema.getSpec(c)
        // A column missing from an override map keeps its base spec's value.
        val width = widthOverrides[c] ?: base.getWidth()
        val headerLabel = headerLabelOverrides[c] ?: base.getHeaderLabel()
        return base.withWidthAndHeaderLabel(width, headerLabel)
    }
}
