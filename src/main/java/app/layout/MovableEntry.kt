package app.layout

import app.animation.EmptyItem
import app.animation.LegendItem

/** The layout order's entry that the settings' arrows move (DispatchingFunctionAdapter case 9): the list body. */
val MovableEntry: LegendItem get() = EmptyItem.INSTANCE
