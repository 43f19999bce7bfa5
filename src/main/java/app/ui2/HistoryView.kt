package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Mode

/** The card view (POWER or PRICE) that ModePreferenceStore saves, under the name the screens use. */
typealias HistoryView = Mode

/** The forecast curve style that SchemeController saves, under the name the screens use. */
typealias HorizonScheme = CurveStyle

/** One row of the cards list. */
typealias Cade = CardDisplayItem
