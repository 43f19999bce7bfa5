package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.composeIn

/**
 * The currency images of a token box, called with the caller's composer (BoxConstraintsContent
 * kind 0): SOL and USDC have no bundled art, so each is a solid disc in its own colour with the
 * symbol on it, [width] dp across.
 */
object Helpers {
    fun showSolBox(width: Int, composer: Composer, changed: Int) = composeIn(composer) { TokenDisc("SOL", Color(0xFF9945FF), width) }

    fun showUsdcBox(width: Int, composer: Composer, changed: Int) = composeIn(composer) { TokenDisc("USDC", Color(0xFF2775CA), width) }

    @Composable
    private fun TokenDisc(symbol: String, color: Color, width: Int) {
        Box(Modifier.size(width.dp).background(color, CircleShape), contentAlignment = Alignment.Center) {
            Text(symbol, color = Color.White, fontWeight = FontWeight.Bold, fontSize = (width / 4).coerceAtLeast(8).sp, maxLines = 1)
        }
    }
}
