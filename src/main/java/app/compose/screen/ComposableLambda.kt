/*
 * Two shared composable lambdas chosen by kind. Kind 0 extends a Modifier with a draw step whose
 * cache lambda is an IconDrawLambda coloured from the current text selection colours. Kind 1 runs
 * a content lambda unless the composer can skip it. CURSOR_HANDLE_MODIFIER and CONTENT_WRAPPER are
 * the two instances created here, both with arity 3.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.screen

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.foundation.text.selection.TextSelectionColors

class ComposableLambda(
    arity: Int,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(arity),
    Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val modifier = p1 as Modifier
                val state = (p2 as Composer) as Composer
                (p3 as Number).toInt()
                // Each startReplaceableGroup here is matched by an endReplaceableGroup, in reverse
                // order, before returning, because the composer needs its groups balanced.
                state.startReplaceableGroup(-2126899193)

                val handleColor =
                    (state.consume(LocalTextSelectionColors) as TextSelectionColors).a
                val baseModifier = Modifier
                state.startReplaceableGroup(-1739374137)
                val colorChanged = state.changed(handleColor)
                var cached = state.rememberedValue()
                // Rebuild the cached draw lambda when the color changed or nothing is remembered yet.
                if (colorChanged || cached === Composer.Empty) {
                    cached = IconDrawLambda(0, handleColor)
                    state.updateRememberedValue(cached)
                }
                val onBuildDrawCache = cached as Function1<Any?, Any?>
                state.endReplaceableGroup()
                val combinedModifier =
                    modifier.then(
                        androidx.compose.ui.draw.a_2.b(
                            baseModifier,
                            onBuildDrawCache,
                        ),
                    )
                state.endReplaceableGroup()
                combinedModifier
            }

            else -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var composerChangedFlags = (p3 as Number).toInt()
                // When no bits under mask 14 are set, 4 is added if changedInstance reports a new
                // content lambda, and 2 is added otherwise.
                if ((composerChangedFlags and 14) == 0) {
                    composerChangedFlags =
                        composerChangedFlags or
                        if (composer.changedInstance(content)) 4 else 2
                }
                // Skipping needs the flags masked with 91 to equal 18 and the composer to allow
                // it. For example, flags 2 give 2 and 91 = 2, so content runs.
                if ((composerChangedFlags and 91) == 18 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(
                        composer,
                        composerChangedFlags and 14,
                    )
                }
                Unit
            }
        }

    companion object {
        @JvmField
        val CURSOR_HANDLE_MODIFIER: ComposableLambda = ComposableLambda(3, 0)

        @JvmField
        val CONTENT_WRAPPER: ComposableLambda = ComposableLambda(3, 1)
    }
}
