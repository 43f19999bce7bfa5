/*
 * Draws an item thumbnail that fills a constrained box, then overlays up to three small badges: a
 * position counter at the bottom end, an alert mark at the bottom start and a one-decimal score at
 * the top end. RatingBarContent carries the inputs. RatingBarBody needs a BoxWithConstraintsScope
 * receiver for maxWidth and align. All badges share the same background, shape and width-dependent
 * padding.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.ItemThumbnail
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppShapes

/**
 * A total of zero or less hides the counter, a false showBadge hides the alert mark, and a null
 * score hides the score badge.
 */
data class RatingBarContent(
    val title: String,
    val label: String,
    val total: Int,
    val showBadge: Boolean,
    val score: Double?,
    val reversed: Boolean,
    val index: Int
)

@Composable
fun BoxWithConstraintsScope.RatingBarBody(content: RatingBarContent) {
    val width = maxWidth
    // Badge padding shrinks with the available width.
    val badgePadding = when {
        width < 50.dp -> 0.dp
        width < 70.dp -> 1.dp
        else          -> 2.dp
    }
    /**
     * The title is passed as both leading arguments. The size is the width's dp value truncated to
     * an Int, so 72.5.dp gives 72.
     */
    ItemThumbnail(
        content.title,
        content.title,
        name = content.label,
        size = width.value.toInt(),
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(4)
    )
    // Position counter "index/total"; when reversed it counts from the end instead.
    if (content.total > 0) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(badgePadding)
                .background(AppColors.badgeBackground(), AppShapes.badge())
                .border(AppDimens.borderWidth(), AppColors.badgeBorder(), AppShapes.badge())
                .padding(horizontal = 3.dp, vertical = 1.dp)
        ) {
            // With total 10 and index 3 this shows 3/10, or 7/10 when reversed.
            val position = if (content.reversed) content.total - content.index else content.index
            // Reversed is checked first, so it always gets the alert colour. Otherwise index 0
            // shows idle and any other index shows active.
            val indexColor = when {
                content.reversed -> AppColors.alert()
                content.index == 0 -> AppColors.idle()
                else -> AppColors.active()
            }
            // Clipping, no wrapping and a single line keep the badge to one row even in narrow
            // boxes.
            Text(
                "$position/${content.total}",
                color = indexColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1
            )
        }
    }
    if (content.showBadge) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(badgePadding)
                .background(AppColors.badgeBackground(), AppShapes.badge())
                .border(AppDimens.borderWidth(), AppColors.alert(), AppShapes.badge())
                .padding(horizontal = 3.dp, vertical = 1.dp)
        ) {
            Text(
                "!",
                color = AppColors.alert(),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1
            )
        }
    }
    /**
     * Runs only for a non-null score. The colour comes from the raw value, while the text is
     * rounded to one decimal, so 7.46 shows as 7.5.
     */
    content.score?.let {
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(badgePadding)
                .background(AppColors.badgeBackground(), AppShapes.badge())
                .border(AppDimens.borderWidth(), AppColors.badgeBorder(), AppShapes.badge())
                .padding(horizontal = 3.dp, vertical = 1.dp)
        ) {
            // String.format uses the default locale, so the decimal separator may be a comma.
            Text(
                "%.1f".format(it),
                color = AppColors.scoreColor(it),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}
