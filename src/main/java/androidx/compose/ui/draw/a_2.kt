package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

/** androidx.compose.ui.draw.DrawModifierKt as R8 left it. */
object a_2 {
    /** modifier.drawWithCache(onBuildDrawCache). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, onBuildDrawCache: Function1<*, *>): Modifier =
        modifier.drawWithCache(onBuildDrawCache as CacheDrawScope.() -> DrawResult)
}
