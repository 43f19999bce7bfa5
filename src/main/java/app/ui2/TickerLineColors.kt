package app.ui2

import androidx.compose.ui.graphics.Color
import app.theme.Builder

/** One line colour per ticker of the comparison chart, told apart on dark and light backgrounds. */
private val tickerLineColors = listOf(
    Color(0xFF4FC3F7), Color(0xFFFFB74D), Color(0xFF81C784), Color(0xFFE57373), Color(0xFFBA68C8), Color(0xFFFFF176),
)

/** The packed colour of the ticker at [index] (ChartLineRenderer), repeating after six. */
fun Builder.colorAt(index: Int): Long = tickerLineColors[Math.floorMod(index, tickerLineColors.size)].value.toLong()
