/*
 * File-private value holding a query, per-timeframe projections, a curve style and an ordered list
 * of names; toString labels it QueryProjectionsMode.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.CurveStyle

private data class QueryProjections(
    val query: String,
    val projections: Map<Timeframe, Double>,
    val forecastMode: CurveStyle,
    val winnersOrder: List<String>,
) {
    override fun toString(): String =
        "QueryProjectionsMode(query=" + query + ", projections=" + projections + ", forecastMode=" + forecastMode +
            ", winnersOrder=" + winnersOrder + ")"
}
