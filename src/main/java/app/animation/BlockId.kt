package app.animation

/** A layout block's id as AppViewModel's move case reads it: the block's kind (BlockItem.id). */
typealias BlockId = LegendKind
