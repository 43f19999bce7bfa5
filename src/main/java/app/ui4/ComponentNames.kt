@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui4

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.ui.text.TextLayoutResult
import app.market.UserListing

// Compose's node and text-layout members under the R8 names that the node-bounds and
// selection steps read them by.
val LayoutNode.y: NodeChain get() = nodes
val NodeChain.b: NodeCoordinator get() = innerCoordinator
fun NodeCoordinator.N(): Boolean = isAttached

/** The coordinator's size, packed: the width in the high 32 bits, the height in the low 32 bits. */
val NodeCoordinator.c: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)

val Selection.AnchorInfo.b: Int get() = offset
val Selection.AnchorInfo.c: Long get() = selectableId

fun TextLayoutResult.f(offset: Int): Int = getLineForOffset(offset)

/** The word around [offset], packed as a TextRange (start in the high 32 bits). */
fun TextLayoutResult.n(offset: Int): Long = getWordBoundary(offset).let { (it.start.toLong() shl 32) or (it.end.toLong() and 0xffffffffL) }

/** A listing's name in titles: its ticker, or the start of its mint when it has none (as openPriceEdit names it). */
fun getDisplayTitle(listing: UserListing): String = listing.ticker ?: listing.mint.take(6)
