/*
 * Wraps nineteen captured values into a two-argument composable body. Each call either skips the
 * group when the composer allows it, or builds an InnerContent from every captured value except
 * host, wraps it in a keyed lambda and hands that lambda to host. The fields are private vals, so
 * every pass hands InnerContent the same references.
 */
package app.compose.screen

import app.animation.AnimationConfig
import androidx.compose.runtime.Composer
import app.compose.ComposerState
import app.compose.lambda.KeyedLambda
import app.compose.lambda.KeyedLambdas
import app.relocation.BringIntoViewRequesterImpl
import app.layout.LayoutParams
import app.shape.ShapeSpec
import app.text.input.TextFieldOptions
import androidx.compose.ui.text.input.TextFieldValue
import app.text.style.TextStyleParams
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * The arity of 2 given to Lambda matches the Function2 interface it implements.
 */
internal class ContentLambda(
    private val host:         Function3<KeyedLambda, Composer, Int, Unit>,
    private val viewModel:    ScreenModel,
    private val navController: TextStyleParams,
    private val index:        Int,
    private val count:        Int,
    private val screenArgs:   BidMode,
    private val theme:        TextFieldValue,
    private val layout:       LayoutParams,
    private val primaryColor:   Modifier,
    private val secondaryColor: Modifier,
    private val tertiaryColor:  Modifier,
    private val surfaceColor:   Modifier,
    private val typography:   BringIntoViewRequesterImpl,
    private val shape:        ShapeSpec,
    private val isCompact:    Boolean,
    private val isDark:       Boolean,
    private val onClose:      Function1<*, *>,
    private val insets:       TextFieldOptions,
    private val animation:    AnimationConfig,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Skipping needs the masked bits to equal exactly 2. For example, changed = 2 gives 2 and 0xb
     * = 2, so the group may be skipped. changed = 3 gives 3, so it always recomposes, as does any
     * call where canSkip returns false.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as ComposerState).canSkip()) {
            (composer as ComposerState).skipGroup()
        } else {
            // A new InnerContent is built on each pass that is not skipped. It takes the captured
            // values in constructor order, leaving out host, and goes to KeyedLambdas.create with
            // the composer and the fixed constant 2032502107.
            val content = KeyedLambdas.create(
                composer,
                2032502107,
                InnerContent(
                    viewModel,
                    navController,
                    index,
                    count,
                    screenArgs,
                    theme,
                    layout,
                    primaryColor,
                    secondaryColor,
                    tertiaryColor,
                    surfaceColor,
                    typography,
                    shape,
                    isCompact,
                    isDark,
                    onClose,
                    insets,
                    animation,
                ),
            )
            // host gets the wrapped content, this pass's composer and the constant 6, not the
            // incoming changed value.
            host(content, composer, 6)
        }
    }
}
