package app.compose.screen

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
                val modifier = p1 as W.n_2
                val state = (p2 as K.l_2) as K.p_2
                (p3 as Number).toInt()
                // The two V calls are closed by the two s(false) calls below in reverse order;
                // keep them paired.
                state.V(-2126899193)

                val handleColor =
                    (state.l(E.X_2.a) as E.W_2).a
                val baseModifier = W.k_2.a
                state.V(-1739374137)
                // M returns the remembered value, K.k_2.a when none is stored; f reports whether
                // the colour changed since the last pass.
                val colorChanged = state.f(handleColor)
                var cached = state.M()
                // Rebuild the cached draw lambda when the color changed or nothing is remembered yet.
                if (colorChanged || cached === K.k_2.a) {
                    cached = IconDrawLambda(0, handleColor)
                    state.h0(cached)
                }
                val onBuildDrawCache = cached as Function1<Any?, Any?>
                state.s(false)
                val combinedModifier =
                    modifier.then(
                        androidx.compose.ui.draw.a_2.b(
                            baseModifier,
                            onBuildDrawCache,
                        ),
                    )
                state.s(false)
                combinedModifier
            }

            else -> {
                val content = p1 as Function2<K.l_2, Int, Unit>
                val composer = p2 as K.l_2
                var composerChangedFlags = (p3 as Number).toInt()
                // When none of the bits in 14 are set, they are filled in: 4 when i(content) is
                // true, 2 otherwise.
                if ((composerChangedFlags and 14) == 0) {
                    composerChangedFlags =
                        composerChangedFlags or
                        if ((composer as K.p_2).i(content)) 4 else 2
                }
                // Content is skipped and Q called only when the bits in 91 equal exactly 18 and
                // E() is true; e.g. flags 2 give 2 and always run content.
                if ((composerChangedFlags and 91) == 18 &&
                    (composer as K.p_2).E()
                ) {
                    composer.Q()
                } else {
                    // Only the bits in 14 are passed on to content.
                    content.invoke(
                        composer,
                        composerChangedFlags and 14,
                    )
                }
                Unit
            }
        }

    companion object {
        /**
         * Both shared instances have arity 3 and differ only by kind.
         */
        @JvmField
        val CURSOR_HANDLE_MODIFIER: ComposableLambda = ComposableLambda(3, 0)

        @JvmField
        val CONTENT_WRAPPER: ComposableLambda = ComposableLambda(3, 1)
    }
}
