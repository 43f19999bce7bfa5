/*
 * Composable row with a fixed-width leading box, which shows sampleVideosScreen and tells it
 * whether total is zero, followed by a scrolling strip holding one spacing-wide box per
 * HorizonGroup. For each group, maxOffsetMinutes of its horizonIdx is compared with total rounded
 * up to a multiple of 24 to decide the badge. The highlight goes only to the group at
 * selectedIndex. The scroll state is applied to the strip through axisViewWithDir.
 */
package app.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class ItemListLambda(private val height: Dp, private val width: Dp, private val style: ScrollState, private val total: Int, private val items: ArrayList<HorizonGroup>, private val spacing: Dp, private val highlighted: Boolean, private val selectedIndex: Int) {

            @Composable
            operator fun invoke() {
                Row(
                    modifier = Modifier.fillMaxWidth(1f).height(height),
                    verticalAlignment = Alignment.l,
                ) {
                    Box(modifier = Modifier.width(width).height(height)) {
                        sampleVideosScreen(height, total == 0)
                    }

                    // Weight 1 with fill set to true makes this box take all width left over after
                    // the leading box.
                    Box(
                        modifier = Modifier.weight(1f, true).height(height)
                            .axisViewWithDir(style),
                    ) {
                        Row(verticalAlignment = Alignment.k) {
                            items.forEachIndexed { idx, group ->
                                Box(modifier = Modifier.width(spacing).height(height)) {
                                    val confirmations = maxOffsetMinutes(group.horizonIdx)
                                    // Count rounded up to a whole multiple of 24.
                                    val maxConf = if (total > 0)
                                        ((total + 23) / 24) * 24
                                    else 0
                                    // For example, total 30 gives maxConf 48, so the badge shows
                                    // only when confirmations truncates to exactly 48: 48.9
                                    // counts, 47.9 does not.
                                    val showBadge = confirmations > 0.0 && confirmations.toInt() == maxConf
                                    // The highlight flag is true only while highlighted is set and
                                    // idx equals selectedIndex.
                                    coreScroll(group, highlighted && idx == selectedIndex, showBadge)
                                }
                            }
                        }
                    }
                }
            }

}
