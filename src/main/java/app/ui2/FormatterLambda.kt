/*
 * Maps one untyped argument to a display value, with each shared companion instance fixing the
 * integer kind that invoke switches on. Most kinds cast the argument to one model type, such as
 * CardDisplayItem, ItemModel, PinnedItem or TensorBoardRow, and read or format one field. Kinds 0,
 * 3, 12, 16, 25 and 26 ignore the argument and return Unit. Kind 15 draws into a DrawScope
 * instead, and kind 27 parses a TensorTab name.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.gmst.model.DeckPairing
import app.gmst.model.PrizeRow
import app.market.TensorBoardRow
import app.pins.PinnedItem

class FormatterLambda(private val kind: Int) : (Any?) -> Any? {
    companion object {
        val IGNORE_STRING = FormatterLambda(0)
        val SCORE_OR_FALLBACK = FormatterLambda(1)
        val NAME_FROM_ID = FormatterLambda(2)
        val IGNORE_STRING_TWO = FormatterLambda(3)
        val VALUE_OF_FIRST_ITEM = FormatterLambda(4)
        val VALUE_OF_SECOND_ITEM = FormatterLambda(5)
        val VALUE_OF_THIRD_ITEM = FormatterLambda(6)
        val PIN_LABEL = FormatterLambda(7)
        val ROW_PREVIEW = FormatterLambda(8)
        val ROW_RANGE = FormatterLambda(9)
        val FORMAT_DURATION = FormatterLambda(10)
        val FORMAT_ENTRY = FormatterLambda(11)
        val IGNORE_LAYOUT = FormatterLambda(12)
        val FORMAT_MINUTES = FormatterLambda(13)
        val FORMAT_INT = FormatterLambda(14)
        val DRAW_CHART = FormatterLambda(15)
        val IGNORE_STRING_THREE = FormatterLambda(16)
        val PIN_FORMAT = FormatterLambda(17)
        val PIN_VALUE = FormatterLambda(18)
        val ROW_FORMAT_ONE = FormatterLambda(19)
        val ROW_FORMAT_TWO = FormatterLambda(20)
        val ROW_FORMAT_THREE = FormatterLambda(21)
        val ROW_DURATION = FormatterLambda(22)
        val ROW_FORMAT_FOUR = FormatterLambda(23)
        val ROW_FORMAT_FIVE = FormatterLambda(24)
        val ROW_FORMAT_SIX = FormatterLambda(25)
        val PARSE_TYPE = FormatterLambda(26)
        val SAFE_VALUE_OF = FormatterLambda(27)
        val UPPERCASE = FormatterLambda(28)
    }

    /**
     * Each branch casts with as, so a null argument or one of another type makes the cast throw;
     * the caller must pair each instance with its matching input.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> Unit
            1 -> {
                // Prefers the item's own displayP7d and falls back to the card's displayPower only
                // when that is null.
                val item = p as CardDisplayItem
                item.displayP7d ?: item.card.displayPower
            }
            2 -> {
                val item = p as CardDisplayItem
                item.card.holdCountLabel
            }
            3 -> Unit
            4 -> {
                val item = p as ItemModel
                item.displayLabel
            }
            5 -> {
                // Kinds 5, 6 and 7 read the card name in slots 0, 1 and 2. A missing slot, card or
                // name yields an empty string, so an item with two slots gives an empty string for
                // kind 7.
                val item = p as ItemModel
                item.slots.getOrNull(0)?.card?.displayName ?: ""
            }
            6 -> {
                val item = p as ItemModel
                item.slots.getOrNull(1)?.card?.displayName ?: ""
            }
            7 -> {
                val item = p as ItemModel
                item.slots.getOrNull(2)?.card?.displayName ?: ""
            }
            8 -> {
                val item = p as PlayerLine
                item.row.holdCountLabel
            }
            9 -> {
                val item = p as DeckPairing
                item.deckIndex
            }
            10 -> {
                // Joins round and role with a colon, so round 3 and role A give "3:A".
                val item = p as PrizeRow
                "${item.round}:${item.role}"
            }
            11 -> {
                val item = p as ItemModel
                item.displayLabel
            }
            12 -> Unit
            13 -> {
                // toInt truncates, so 2.9 prints "2 min"; zero or a negative count prints plain
                // "0".
                val minutes = (p as Number).toInt()
                if (minutes <= 0) "0" else "$minutes min"
            }
            14 -> (p as Number).toInt().toString()
            15 -> {
                // Fills the canvas with three slanted bars that share one diagonal gradient. The
                // gradient starts just below the bottom-left corner and ends just above the
                // top-right, so the colour changes along both axes.
                val sc = p as DrawScope
                val w = sc.size.width
                val h = sc.size.height
                val deep = Color(0xFF9945FF)
                val mid = Color(0xFF8752F3)
                val tall = Color(0xFF5497D5)
                val span = Color(0xFF43B4CA)
                val cap = Color(0xFF28E0B9)
                val floor = Color(0xFF19FB9B)
                val gTL = Offset(w * 0.0844f, h * 1.0238f)
                val gBR = Offset(w * 0.881f, h * -0.0343f)
                val cs = Brush.linearGradient(
                    0.08f to deep,
                    0.3f to mid,
                    0.5f to tall,
                    0.6f to span,
                    0.72f to cap,
                    0.97f to floor,
                    start = gTL,
                    end = gBR
                )
                // Bars are 0.2476h tall and step down by 0.1285h + 0.2476h = 0.3761h. They start
                // at 0, 0.3761h and 0.7522h, and the last ends at 0.9998h, just inside the canvas.
                // Each bar reaches 0.0192w + 0.179w + 0.7825w = 0.9807w across.
                val barHeight = h * 0.2476f
                val leftInset = w * 0.0192f
                val barW = w * 0.179f
                val barW2 = w * 0.7825f
                // Slanted bar: one horizontal edge starts barW further right than the other.
                val drawBar: (Boolean, Float) -> Unit = { shiftTop: Boolean, yOffset: Float ->
                    val x1 = if (shiftTop) leftInset + barW else leftInset
                    val x2 = if (shiftTop) leftInset else leftInset + barW
                    val path = Path()
                    path.moveTo(x1, yOffset)
                    path.lineTo(x1 + barW2, yOffset)
                    path.lineTo(x2 + barW2, yOffset + barHeight)
                    path.lineTo(x2, yOffset + barHeight)
                    path.close()
                    sc.drawPath(path, cs)
                }
                // The first and third bars shift their top edge right and the middle one shifts
                // its bottom edge, so the slant alternates; the branch's value is the Unit from
                // the last call.
                drawBar(true, 0.0f)
                val barYOffset = h * 0.1285f + barHeight
                drawBar(false, barYOffset)
                drawBar(true, barYOffset * 2f)
            }
            16 -> Unit
            17 -> {
                val p7 = p as PinnedItem
                "pin_${p7.ticker}"
            }
            18 -> {
                val p7 = p as PinnedItem
                p7.ticker
            }
            19 -> {
                val row = p as TensorBoardRow
                row.floorLamports
            }
            20 -> {
                val row = p as TensorBoardRow
                row.lowestBid
            }
            21 -> {
                val row = p as TensorBoardRow
                row.peakUsed
            }
            22 -> {
                val row = p as TensorBoardRow
                // Only a positive floor counts.
                val floor = row.floorLamports?.takeIf { it > 0L }
                val bid = row.lowestBid
                // Both values must be present: a floor of 100 and a lowest bid of 130 give 30,
                // while a zero floor gives null.
                if (floor != null && bid != null) bid - floor else null
            }
            23 -> {
                val row = p as TensorBoardRow
                row.scoreMax
            }
            24 -> {
                // The key and value types are not checked at runtime; key a with values [1, 2]
                // formats as "a: 1, 2".
                val entry = p as Map.Entry<String, List<Any?>>
                "${entry.key}: ${entry.value.joinToString(", ")}"
            }
            25 -> Unit
            26 -> Unit
            27 -> {
                // valueOf is case-sensitive and throws on an unknown name, and runCatching turns
                // that into TensorTab.TENSOR_SNIPER, so an unknown or differently cased name
                // selects that tab.
                val value = p as String
                runCatching { TensorTab.valueOf(value) }.getOrDefault(TensorTab.TENSOR_SNIPER)
            }
            else -> {
                // Kind 28 and every kind outside 0 to 27 reach this branch; uppercase() uses the
                // invariant locale, so the result does not depend on the device language.
                val value = p as String
                value.uppercase()
            }
        }
    }
}
