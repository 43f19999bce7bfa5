/*
 * Builds content padding from window insets and hands it to a composable block. invoke either
 * skips the group or wraps insets and layoutScope in an InsetsScope. It then swaps the top and
 * bottom insets for converted values when the item lists allow it, and calls content with the
 * resulting PaddingValues.
 */
package app.nestedscroll

import app.composable.ComposableBlock
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import app.insets.InsetsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import app.measure.LayoutScope
import kotlin.jvm.internal.Lambda

/**
 * Builds the content padding from the insets: top and bottom come from the
 * insets unless items are present, then [content] is called with it.
 * Every [kind] does the same.
 */
class InsetsPaddingLambda(
    @JvmField val insets: WindowInsets,
    @JvmField val layoutScope: LayoutScope,
    @JvmField val items: ArrayList<*>,
    @JvmField val spacing: Int,
    @JvmField val extraItems: ArrayList<*>,
    @JvmField val maxItems: Int?,
    @JvmField val content: ComposableBlock,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The group is skipped when the low two bits equal 2 and the composer is skipping. For
        // example, p2 = 6 gives 6 and 3 = 2 and may skip, while p2 = 7 gives 3 and always
        // recomputes.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val new = layoutScope
            val offset = InsetsScope(insets, new)
            // With items non-empty and spacing 16, the top is layoutScope.toDp(16); with items
            // empty, it is the insets' top.
            val spaceBetween = if (items.isNotEmpty()) new.toDp(spacing) else offset.calculateTop()
            // The bottom uses maxItems only when extraItems is non-empty and maxItems is non-null;
            // otherwise it is the insets' bottom.
            val contentPadding = if (extraItems.isNotEmpty() && maxItems != null) new.toDp(maxItems) else offset.calculateBottom()
            val values = PaddingValues(androidx.compose.foundation.layout.a_2.d(offset, new.getLayoutDirection()), spaceBetween, androidx.compose.foundation.layout.a_2.c(offset, new.getLayoutDirection()), contentPadding)
            content.invoke(values, composer, 0)
        }
    }
}
