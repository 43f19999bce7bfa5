package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

/** androidx.compose.ui.draw.DrawModifierKt as R8 left it. */
object a_2 {
    /** modifier.drawWithCache(onBuildDrawCache). */
    @JvmStatic
    fun b(modifier: Modifier, onBuildDrawCache: CacheDrawScope.() -> DrawResult): Modifier =
        modifier.drawWithCache(onBuildDrawCache)
}
