@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package r0

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode

/** R8-merged static helpers of androidx.compose.ui.node (DelegatableNodeKt). */
object f_2 {
    /** requireLayoutNode(node): the layout node that a modifier node is attached to. */
    @JvmStatic
    fun w(node: DelegatableNode): LayoutNode = node.requireLayoutNode()
}
