/*
 * Defines the column layouts of four list screens and a registry of default specs for every column
 * those layouts use, and draws table header and body rows from them. drawRow, and header cells
 * through renderColumns, both go through layoutColumns, so header and body cells of one layout get
 * the same width modifiers. layoutColumns turns each column's resolved width into either a dp
 * width shrunk by a shared font-scale factor or a Row weight. It then hands the column and that
 * modifier to a caller lambda that draws the cell.
 */
package xyz.elmetor.gibmemestrategist.schemes

import xyz.elmetor.gibmemestrategist.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign

/**
 * Each ScreenLayout takes the column order first, then a map of widths for some columns. A
 * FixedWidth is a dp value, and a WeightWidth shares whatever row width the fixed columns leave.
 * In cards, SPARKLINE is the map's only WeightWidth entry, and every other cards column is fixed
 * in the registry.
 */
object GmsListSchema {

    // ========================
    // 1. TABLE DEFINITIONS — each screen's column layout (order + width)
    // ========================

    val cards = ScreenLayout(
        listOf(
            ColumnKey.RANK, ColumnKey.CARD, ColumnKey.VALUE,
            ColumnKey.P24H, ColumnKey.P7D, ColumnKey.SPARKLINE, ColumnKey.OWN,
        ),
        mapOf(
            ColumnKey.CARD to FixedWidth(90f),
            ColumnKey.VALUE to FixedWidth(65f),
            ColumnKey.P24H to FixedWidth(46f),
            ColumnKey.P7D to FixedWidth(46f),
            ColumnKey.SPARKLINE to WeightWidth(1f),
        ),
    )

    /**
     * The map weights NOW at 1.1428572 and P7D and FD_DELTA at 1, while PROJ and DELTA carry
     * weight 1 in the registry. So NOW gets proportionally more of the leftover width than each
     * weight-1 column.
     */
    val predict = ScreenLayout(
        listOf(
            ColumnKey.RANK, ColumnKey.CARD,
            ColumnKey.NOW, ColumnKey.PROJ, ColumnKey.DELTA,
            ColumnKey.P7D, ColumnKey.FD_DELTA,
        ),
        mapOf(
            ColumnKey.NOW to WeightWidth(1.1428572f),
            ColumnKey.P7D to WeightWidth(1f),
            ColumnKey.FD_DELTA to WeightWidth(1f),
        ),
    )

    /**
     * PWR_SCORE, AVG and PEAK each get weight 1 here, and RANK, FLOOR, RS and RL are fixed in the
     * registry. With these entries in force, the three weighted columns split the leftover width
     * equally, and CARD is 97dp instead of its registry 90dp.
     */
    val ratings = ScreenLayout(
        listOf(
            ColumnKey.RANK, ColumnKey.CARD, ColumnKey.FLOOR,
            ColumnKey.PWR_SCORE, ColumnKey.AVG, ColumnKey.PEAK,
            ColumnKey.RS, ColumnKey.RL,
        ),
        mapOf(
            ColumnKey.CARD to FixedWidth(97f),
            ColumnKey.PWR_SCORE to WeightWidth(1f),
            ColumnKey.AVG to WeightWidth(1f),
            ColumnKey.PEAK to WeightWidth(1f),
        ),
    )

    /**
     * FLOOR_DELTA is the map's only weighted entry and takes the leftover width. VALUE and POWER
     * have no map entry and are fixed in the registry at 50dp and 34dp.
     */
    val tensor = ScreenLayout(
        listOf(
            ColumnKey.RANK, ColumnKey.CARD, ColumnKey.VALUE,
            ColumnKey.FLOOR, ColumnKey.LAST, ColumnKey.FLOOR_DELTA,
            ColumnKey.POWER, ColumnKey.DEAL,
        ),
        mapOf(
            ColumnKey.CARD to FixedWidth(97f),
            ColumnKey.FLOOR to FixedWidth(56f),
            ColumnKey.LAST to FixedWidth(35f),
            ColumnKey.FLOOR_DELTA to WeightWidth(1f),
            ColumnKey.DEAL to FixedWidth(37f),
        ),
    )

    // ========================
    // 2. FIXED WIDTH LOOKUP — fixed columns report their dp;
    //    weighted columns have none.
    // ========================

    fun fixedWidthDp(column: ColumnKey): Float =
        when (val w = getSpec(column).width) {
            is FixedWidth -> w.dp
            is WeightWidth -> error("GmsListSchema.fixedDp($column): column has Weight width, no fixed Dp")
        }

    // ========================
    // 3. COLUMN REGISTRY — default spec for every column
    // ========================

    private val SPECS = mapOf(
        ColumnKey.RANK to ColumnSpec(
            FixedWidth(14f),
            header = "#",
            minLines = 6,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = 0,
            minTouch = 96,
        ),
        ColumnKey.CARD to ColumnSpec(
            FixedWidth(90f),
            header = "Card",
            minLines = 5,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_card,
            minTouch = 48,
        ),
        ColumnKey.VALUE to ColumnSpec(
            FixedWidth(50f),
            header = "Power",
            minLines = 6,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_value,
            minTouch = 48,
        ),
        ColumnKey.P24H to ColumnSpec(
            FixedWidth(45f),
            header = "24h %",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_24h,
            minTouch = 48,
        ),
        ColumnKey.P7D to ColumnSpec(
            FixedWidth(45f),
            header = "7d %",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_7d,
            minTouch = 48,
        ),
        ColumnKey.SPARKLINE to ColumnSpec(
            FixedWidth(86f),
            header = "Power 7d",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_7d_spark,
            minTouch = 32,
        ),
        ColumnKey.OWN to ColumnSpec(
            FixedWidth(20f),
            header = "Own",
            minLines = 3,
            headerMinLines = 10,
            fontScaledWidth = true,
            descriptionRes = R.string.col_desc_own,
            minTouch = 16,
        ),
        ColumnKey.NOW to ColumnSpec(
            WeightWidth(1f),
            header = "Now",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_now,
            minTouch = 48,
        ),
        ColumnKey.PROJ to ColumnSpec(
            WeightWidth(1f),
            header = "Proj",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_proj,
            minTouch = 48,
        ),
        ColumnKey.DELTA to ColumnSpec(
            WeightWidth(1f),
            header = "Delta",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_delta,
            minTouch = 48,
        ),
        ColumnKey.FD_DELTA to ColumnSpec(
            WeightWidth(1f),
            header = "F/D",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_delta_fd,
            minTouch = 48,
        ),
        ColumnKey.FLOOR to ColumnSpec(
            FixedWidth(50f),
            header = "Floor",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_floor,
            minTouch = 48,
        ),
        ColumnKey.PWR_SCORE to ColumnSpec(
            FixedWidth(36f),
            header = "PwrSc",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_pwr_score,
            minTouch = 48,
        ),
        ColumnKey.AVG to ColumnSpec(
            FixedWidth(32f),
            header = "Avg",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_avg,
            minTouch = 48,
        ),
        ColumnKey.PEAK to ColumnSpec(
            FixedWidth(30f),
            header = "Peak",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_peak,
            minTouch = 48,
        ),
        ColumnKey.RS to ColumnSpec(
            FixedWidth(28f),
            header = "RS",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = 0,
            minTouch = 112,
        ),
        ColumnKey.RL to ColumnSpec(
            FixedWidth(28f),
            header = "RL",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = 0,
            minTouch = 112,
        ),
        ColumnKey.TREND to ColumnSpec(
            FixedWidth(16f),
            header = "T",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = true,
            descriptionRes = 0,
            minTouch = 64,
        ),
        ColumnKey.LAST to ColumnSpec(
            FixedWidth(50f),
            header = "Last",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_last,
            minTouch = 48,
        ),
        ColumnKey.SIG_B to ColumnSpec(
            FixedWidth(38f),
            header = "Sig B",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = 0,
            minTouch = 112,
        ),
        ColumnKey.SIG_S to ColumnSpec(
            FixedWidth(38f),
            header = "Sig S",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = 0,
            minTouch = 112,
        ),
        ColumnKey.BUY to ColumnSpec(
            FixedWidth(46f),
            header = "Buy",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_buy,
            minTouch = 32,
        ),
        ColumnKey.POWER to ColumnSpec(
            FixedWidth(34f),
            header = "Tier",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_power,
            minTouch = 48,
        ),
        ColumnKey.TIER_PEAK to ColumnSpec(
            FixedWidth(44f),
            header = "Peak",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_peak,
            minTouch = 48,
        ),
        ColumnKey.FLOOR_DELTA to ColumnSpec(
            FixedWidth(50f),
            header = "Δ",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_floor_delta,
            minTouch = 48,
        ),
        ColumnKey.DEAL to ColumnSpec(
            FixedWidth(37f),
            header = "Deal",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_deal,
            minTouch = 48,
        ),
        ColumnKey.PWR_NR to ColumnSpec(
            FixedWidth(40f),
            header = "PwrNr",
            minLines = 3,
            headerMinLines = 12,
            fontScaledWidth = false,
            descriptionRes = R.string.col_desc_pwr_nr,
            minTouch = 48,
        ),
    )

    /**
     * Throws through error() for a key missing from SPECS rather than falling back to a default;
     * every column listed in the four layouts has an entry. fixedWidthDp reads through here, so it
     * reports the registry width, not a screen map's width. It throws for registry-weighted keys
     * such as NOW, PROJ, DELTA and FD_DELTA.
     */
    fun getSpec(column: ColumnKey): ColumnSpec =
        SPECS[column] ?: error("GmsListSchema: no ColumnSpec for $column. Add to SPECS map.")

    // ========================
    // 4. STANDARD COLUMN ROW — drawRow owns the @Composable mechanics.
    //    Caller supplies per-column rendering via cellContent; we own:
    //      • Row modifier chain (fillMaxWidth, height 36dp, bg, border, click, padding)
    //      • RowScope.layoutColumns — Modifier.width/weight per column + 2dp divider after RANK
    //      • The dynamic font-scale width adjustment for Fixed columns
    // ========================

    @Composable
    fun drawRow(
        layout: ScreenLayout,
        rowBackground: Color,
        onClick: (() -> Unit)? = null,
        cellContent: @Composable RowScope.(ColumnKey, Modifier) -> Unit,
    ) {
        // Background and border cover the full 36dp row. clickable is added only when onClick is
        // non-null, so rows without a handler get no click handling. The 1dp padding comes last,
        // so it lies inside the bordered, clickable area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(rowBackground, RectangleShape)
                .border(1.dp, AppColors.borderColor, RectangleShape)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(horizontal = 1.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Body cells use the same sizing routine as header cells from renderColumns, so the
            // columns line up for the same layout.
            layoutColumns(layout, cellContent)
        }
    }

    // ========================
    // 5. DRAW TABLE — header row for the given layout.
    //    Caller passes the screen layout, the SortState and the onSort
    //    callback, plus optional per-column overrides.
    // ========================

    @Composable
    fun drawTable(
        layout: ScreenLayout,
        sortState: SortState? = null,
        onSort: ((ColumnKey) -> Unit)? = null,
        labelOverrides: Map<ColumnKey, String> = emptyMap(),
        customHeaders: Map<ColumnKey, @Composable (Modifier) -> Unit> = emptyMap(),
        headerAlignmentOverrides: Map<ColumnKey, TextAlign> = emptyMap(),
        iconOverrides: Map<ColumnKey, ImageVector> = emptyMap(),
        labelColorOverrides: Map<ColumnKey, Color?> = emptyMap(),
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest header cell's minimum intrinsic
        // height, which gives fillMaxHeight children such as the RANK divider a bounded height.
        // The content from TableHeaderRowContent is invoked with this Row's RowScope, so weight
        // modifiers are valid inside it.
        Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min).padding(horizontal = 1.dp), verticalAlignment = Alignment.CenterVertically) { TableHeaderRowContent(
            layout = layout,
            sortState = sortState,
            onSort = onSort,
            labelOverrides = labelOverrides,
            customHeaders = customHeaders,
            headerAlignmentOverrides = headerAlignmentOverrides,
            iconOverrides = iconOverrides,
            labelColorOverrides = labelColorOverrides,
        ).invoke(this) }
    }

    /** One header cell per column of [layout], sized as the body rows' cells are (TableHeaderRowContent). */
    @Composable
    fun renderColumns(scope: RowScope, layout: ScreenLayout, content: HeaderCellContent) =
        with(scope) { layoutColumns(layout) { col, mod -> content(this, col, mod) } }

    /**
     * Emits one cell per column in layout order, each with a width modifier. All fixed columns
     * share one scale factor, so a large font shrinks them together, while weighted columns are
     * never scaled.
     */
    @Composable
    private fun RowScope.layoutColumns(
        layout: ScreenLayout,
        cellContent: @Composable RowScope.(ColumnKey, Modifier) -> Unit,
    ) {
        // Dynamic-font-scale width adjustment — Fixed columns scale to
        // available width when content would otherwise clip.
        val config = LocalConfiguration.current
        // This is the whole screen width, not the Row's measured width, so the estimate ignores
        // any padding around the table.
        val screenDp = config.screenWidthDp.toFloat()
        val fontScale = config.fontScale
        // Keyed on layout, screen width and font scale, so the factor is recomputed only when one
        // of these changes, such as on rotation or a font-size change.
        val adjustment = remember(layout, screenDp, fontScale) {
            var totalDp = 0f
            var weightCount = 0
            for (c in layout.columns) {
                // Uses the same resolveColumn call as the modifiers below, so the estimate sums
                // exactly the fixed widths that get applied.
                when (val w = layout.resolveColumn(c).width) {
                    is FixedWidth -> totalDp += w.dp
                    is WeightWidth -> weightCount++
                }
            }
            // A layout with only weighted columns, or an empty one, has totalDp 0 and keeps factor
            // 1. This branch also guarantees columns is non-empty before first() is called.
            if (totalDp > 0f) {
                // Reserves 24dp per weighted column, so shrinking the fixed columns leaves each
                // weighted one at least that much room in the estimate.
                val weightSlotMinDp = 24f
                // Matches the loop below, which draws the divider only at index 1 when RANK is
                // first.
                val hasRankDivider = layout.columns.first() == ColumnKey.RANK && layout.columns.size > 1
                val rankHeaderWidthDp = if (hasRankDivider) 2f else 0f
                // Counts every gap between columns, plus one for the RANK divider. For example,
                // cards has 7 columns with RANK first, giving 6 + 1 = 7 separators at 3dp each.
                val separators = (layout.columns.size - 1) + (if (hasRankDivider) 1 else 0)
                val padding = 4f
                // Example: with screenDp 360, 7 separators (21dp), a 2dp divider, 4dp padding and
                // one 24dp weight slot, this leaves 360 - 27 - 24 = 309dp for fixed columns.
                val available = screenDp - (separators * 3f + rankHeaderWidthDp + padding) - (weightCount * weightSlotMinDp)
                // Damps font growth to 60%: fontScale 1.3 gives 1 + 0.3 × 0.6 = 1.18, and 2.0
                // gives 1.6.
                val fontScaleFactor = (fontScale - 1f) * 0.6f + 1f
                // Font scales under 1 are clamped to factor 1, so the need never drops below the
                // plain fixed total.
                val neededDp = totalDp * fontScaleFactor.coerceAtLeast(1f)
                // Continuing the example with totalDp 300, the need is 300 × 1.18 = 354 > 309, so
                // the factor is 309 / 354 ≈ 0.873. The factor never goes below 0.7, so on a very
                // narrow screen, or when available is negative, fixed columns may not fit.
                if (neededDp > available) (available / neededDp).coerceIn(0.7f, 1f) else 1f
            } else 1f
        }
        // The divider and cells are emitted in sequence, so the divider sits between the first and
        // second cells.
        layout.columns.forEachIndexed { index, column ->
            // 2dp divider after RANK whenever RANK is the first column
            if (index == 1 && layout.columns.first() == ColumnKey.RANK) {
                // Its 2dp matches rankHeaderWidthDp reserved above. fillMaxHeight needs a bounded
                // height, which drawRow's fixed 36dp and drawTable's intrinsic height provide.
                Divider(modifier = Modifier.fillMaxHeight().width(2.dp))
            }
            // Fixed widths are multiplied by the shared factor; for example, 90dp at 0.873 becomes
            // about 78.6dp. Weights pass unchanged and split whatever width remains.
            val mod = when (val w = layout.resolveColumn(column).width) {
                is FixedWidth -> Modifier.width((w.dp * adjustment).dp)
                is WeightWidth -> Modifier.weight(w.weight)
            }
            // The caller must apply mod to its cell for this sizing to take effect.
            cellContent(column, mod)
        }
    }
}
