@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

import androidx.compose.runtime.updateChangedFlags

/** Compose's updateChangedFlags under the name the text restart lambdas import. */
fun updateFlags(flags: Int): Int = updateChangedFlags(flags)
