/*
 * Draws one polyline per selected ticker across the comparison columns, then a dot at each column
 * point, on a Compose DrawScope. A ticker's height in a column comes from its rank in traitLookup
 * under that column's horizonIdx, placed by levelCenter. Its x is the column index times colStep
 * plus centerOffset. A ticker with a known listed level also gets a start point at x = 0. Lines
 * are drawn in one pass over tickers and dots in a second, so dots lie over every line.
 */
package app.ui2

import app.compose.screen.ListActionLambda
import app.theme.Builder
import androidx.compose.ui.graphics.drawscope.DrawScope
import e0.i0
import e0.l
import e0.s

/**
 * Draws line segments for each selected ticker
 * connecting its level across columns, then a dot at each column.
 */
internal class ChartLineRenderer(
    private val paddingStart:Float,
    private val itemSpacing:Float,
    private val barWidth:Float,
    private val stepHeight:Float,
    private val groups:ArrayList<ComparisonColumnData>,
    private val tickers:List<String>,
    private val selectedTickers:ArrayList<String>,
    private val colorProvider:Builder,
    private val traitLookup:LinkedHashMap<Int, Map<String, Int>>
):Function1<DrawScope, Unit>{

    /**
     * Example: base 10 puts level 1 at 5 and level 3 at 25, so each level sits one base below the
     * last.
     */
    companion object{
        /** Y coordinate of the center of the given 1-based level, each level being `base` tall. */
        fun levelCenter(base:Float, level:Int):Float =
            base / 2f + ((level - 1) * base + 0f)
    }

    override fun invoke(s:DrawScope){
        val startX = s.s(paddingStart)
        val colStep = s.s(itemSpacing)
        val centerOffset = s.s(OptionChipContent.columnWidth)/2f + s.s(barWidth) // align to bar center

        // Applied to each selected ticker. A null result adds no start point, so the line begins
        // at its first ranked column.
        val listedLevelOf = ListActionLambda(selectedTickers, 5)
        val yListed = s.s(stepHeight)
        val firstGroup = groups.firstOrNull()

        tickers.forEachIndexed{i, s2 ->
            if(s2 in selectedTickers){
                val color = colorProvider.colorAt(i)
                val points = ArrayList<Pair<Float, Float>>()

                // Start attach line
                val listVal = listedLevelOf(s2)
                if(listVal != null){
                    val yVal = levelCenter(startX, listVal)
                    val first = firstGroup
                    if(first == null){
                        points.add(Pair(0f, yVal))
                    } else {
                        val discoveredMap = traitLookup[first.horizonIdx] ?: emptyMap()
                        val dRank = discoveredMap[s2]
                        if(dRank != null){
                            val yDisc = levelCenter(startX, dRank)
                            val xDisc = 0f
                            // The centerOffset terms cancel, so dx equals yListed. The start point
                            // then lies (yListed - centerOffset) / yListed of the way from the
                            // listed level to the first-column level.
                            val dx = (yListed + centerOffset - centerOffset)
                            val yAtZero = if(dx > 0f){
                                // Example: yVal 25, yDisc 5, yListed 40 and centerOffset 20 give
                                // 25 + (-20)(20)/40 = 15.
                                yVal + (yDisc - yVal) * (yListed - centerOffset) / dx
                            } else {
                                yVal
                            }
                            points.add(Pair(xDisc, yAtZero))
                        } else {
                            points.add(Pair(0f, yVal))
                        }
                    }
                }

                groups.forEachIndexed{gi, g ->
                    val map = traitLookup[g.horizonIdx] ?: emptyMap()
                    val rank = map[s2]
                    // A column without this ticker adds no point, so the segment runs straight on
                    // to the next ranked column.
                    if(rank != null){
                        points.add(Pair(gi * colStep + centerOffset, levelCenter(startX, rank)))
                    }
                }
                // With fewer than two points the range is empty and nothing is drawn.
                for(k in 0 until points.size - 1){ 
                    s.l(
                        color,
                        a.a_2.o(points[k].first, points[k].second),
                        a.a_2.o(points[k + 1].first, points[k + 1].second),
                        s.s(3),
                        1
                    )
                }
            }
        }
        
        // Draw anchor dots for each selected ticker line
        tickers.forEachIndexed{i, s2 ->
            if(s2 in selectedTickers){
                val color = colorProvider.colorAt(i)
                groups.forEachIndexed{gi, g ->
                    val map = traitLookup[g.horizonIdx] ?: emptyMap()
                    val rank = map[s2]
                    if(rank != null){
                        val y = levelCenter(startX, rank)
                        s.i0(
                            color,
                            s.s(5),
                            a.a_2.o(gi * colStep + centerOffset, y)
                        )
                    }
                }
            }
        }
    }
}
