package Y

/** R8's name for Compose's DelegatableNode (a modifier node or its delegate). */
typealias d_2 = androidx.compose.ui.node.DelegatableNode
