package app.callbacks

/** Told the bar index a tap or drag on a bar track (BidComposables.DrawBarSeries) picked. */
fun interface BarIndexListener {
    fun onIndexChanged(index: Int)
}
