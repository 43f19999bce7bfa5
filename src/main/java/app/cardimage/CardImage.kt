package app.cardimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

// Card names whose drawables are stored under another base name.
val cardAliases = mapOf(
    "seeker" to "skr",
    "promo cards" to "skr"
)

/**
 * Shows a bundled drawable if one exists, else a URL image, else the first letter. By default the
 * box is listView dp square.
 */
@Composable
fun Render(
    contentDescription: String,
    cardName: String?,
    bannerUrl: String = "",
    listUrl: String,
    listView: Int = 30,
    modifier: Modifier = Modifier.size(listView.dp),
    shape: Shape = RoundedCornerShape(2.dp),
) {
    val ctx = LocalContext.current

    // Drawable base name derived from cardName
    val base = if (cardName != null) {
        // Example: "1.5 Pack" becomes "1_5 pack", then "_1_5 pack".
        var r = cardName.lowercase().replace('.', '_')
        // Drawables can't start with a digit — prefix with underscore
        if (r.isNotEmpty() && r[0].isDigit()) r = "_$r"
        // Aliases are matched after lowercasing and prefixing, so their keys must be in that form.
        cardAliases[r]?.let { r = it }           // apply alias if available
        r
    } else null

    // Look up which drawable variant (if any) to use.
    val resId = remember(base, listView) {
        if (base == null) return@remember 0
        // Start at the smallest variant that covers the target size, then try the
        // smaller ones and finally the base card_{name} drawable
        val suffixes = listOf(56 to "_l168", 48 to "_xl", 30 to "_sm")
        // Example: listView 40 keeps 56 and 48 and picks 48, so "_xl", "_sm", then the plain name
        // are tried. Listview 30 tries "_sm" first; above 56 nothing matches and every suffix from
        // "_l168" is tried.
        val best = suffixes.filter { (thr, _) -> thr >= listView }.minByOrNull { it.first }
        val startIdx = suffixes.indexOf(best ?: suffixes.first())
        (suffixes.subList(startIdx, suffixes.size).map { it.second } + "").firstNotNullOfOrNull { suffix ->
            val id = ctx.resources.getIdentifier(
                "card_$base$suffix", "drawable", ctx.packageName
            )
            // getIdentifier returns 0 for a missing drawable, so the next suffix is tried.
            if (id != 0) id else null
        } ?: 0   // 0 means "not found, try URL path"
    }

    // Choose which URL to use as the fallback path based on view size.
    val bigUrl = if (listView <= 30) listUrl else bannerUrl
    val smallUrl = if (listView <= 30) bannerUrl else listUrl
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        when {
            resId != 0 -> Image(
                painter = painterResource(resId),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize().clip(shape)
            )
            bigUrl.isNotEmpty() -> AsyncImage(
                model = bigUrl,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize().clip(shape)
            )
            smallUrl.isNotEmpty() -> AsyncImage(
                model = smallUrl,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize().clip(shape)
            )
            else -> {
                // Both bannerUrl & listUrl are empty — show initial letter as placeholder
                val displayName = cardName ?: contentDescription
                Box(
                    modifier = Modifier.fillMaxSize().clip(shape)
                        .background(ThemeColors.surface()),
                    contentAlignment = Alignment.Center
                ) {
                    // An empty name gives an empty string here, so only the surface box shows.
                    Text(
                        text = displayName.take(1).uppercase(),
                        color = ThemeColors.onSurface(),
                        fontSize = AppColors.labelFontSize(),
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * [Render] under the name the option tiles call: [cardName] picks the bundled drawable (else the
 * first letter shows), [imageUrl] is the fallback at any size, and [id] keys the image to the
 * caller's item, so a tile that is reused for another item starts its image afresh.
 */
@Composable
fun CardImage(
    contentDescription: String,
    cardName: String?,
    imageUrl: String = "",
    id: String? = null,
    sizeDp: Int = 30,
    modifier: Modifier = Modifier.size(sizeDp.dp),
    shape: Shape = RoundedCornerShape(2.dp),
) {
    key(id) {
        Render(contentDescription, cardName, imageUrl, imageUrl, sizeDp, modifier, shape)
    }
}
