package app.support

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

// Library members under the minified names the R8-merged SupportFactory reads them by.

/** GenericFontFamily.name. */
internal val GenericFontFamily.d get() = name

/** FontWeight.weight. */
internal val FontWeight.a get() = weight

/** Pair.first and Pair.second. */
internal val Pair<*, *>.a get() = first
internal val Pair<*, *>.b get() = second

/** The configuration's fields under their minified names: a context, b name, c callback, d no-backup directory, e data loss on recovery. */
internal val G1.b_2.a get() = context
internal val G1.b_2.b get() = name
internal val G1.b_2.c get() = callback
internal val G1.b_2.d get() = useNoBackupDirectory
internal val G1.b_2.e get() = allowDataLossOnRecovery
