package app.cardimage

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.animation.composeIn

/**
 * The card shapes that ActionHandler's card slots (ACTION_3 to ACTION_8) draw, called with the
 * caller's composer: an empty card of each size (sizes are guesses; no caller gives them).
 */
object CardLayouts {
    fun SmallCard(modifier: Modifier?, composer: Composer, changed: Int) = card(modifier, 64.dp, 90.dp, composer)

    fun LargeCard(modifier: Modifier?, composer: Composer, changed: Int) = card(modifier, 120.dp, 168.dp, composer)

    fun WideCard(modifier: Modifier?, composer: Composer, changed: Int) = card(modifier, 168.dp, 100.dp, composer)

    fun TallCard(modifier: Modifier?, composer: Composer, changed: Int) = card(modifier, 100.dp, 168.dp, composer)

    private fun card(modifier: Modifier?, width: Dp, height: Dp, composer: Composer) =
        composeIn(composer) { Card((modifier ?: Modifier).size(width, height)) {} }
}
