/*
 * Holds every argument of one ComposeContent call, so each invoke with a Composer repeats that
 * call with the same values. Only the changed flags are altered on the way, and they come from the
 * captured field, not from the changed argument of invoke.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Mode

internal class StrategyScreenLambda(
    private val `$rows`: List<ClockDialog>,
    private val `$keys`: Set<FunctionProviderLifecycle>,
    private val `$valueMap`: Map<String, LightEcmaCallableImpl>,
    private val `$ratio`: Double,
    private val `$theme`: ProjectionState,
    private val `$startSpec`: Callback,
    private val `$endSpec`: Callback,
    private val `$flags`: Int,
    private val `$layoutSpec`: CurveStyle,
    private val `$extras`: Map<String, ContributionInvokeSelfAdapter>,
    private val `$leftPad`: DialogCallbackReference,
    private val `$rightPad`: DialogCallbackReference,
    private val `$metrics`: Mode,
    private val `$modifier`: Modifier,
    private val `$changedFlags`: Int,
    private val `$defaultFlags`: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // OR-ing in 1 sets the lowest changed bit, which Compose treats as a forced call, so
        // ComposeContent runs its body instead of skipping on the earlier flags.
        val updatedChanged = updateChangedFlags(`$changedFlags` or 1)
        // Default flags mark which parameters take their defaults; they are passed on unchanged.
        val updatedDefault = `$defaultFlags`
        // Arguments go in their captured order, with the composer and both flag words last.
        ComposeContent(
            `$rows`,
            `$keys`,
            `$valueMap`,
            `$ratio`,
            `$theme`,
            `$startSpec`,
            `$endSpec`,
            `$flags`,
            `$layoutSpec`,
            `$extras`,
            `$leftPad`,
            `$rightPad`,
            `$metrics`,
            `$modifier`,
            composer,
            updatedChanged,
            updatedDefault,
        )
    }
}
