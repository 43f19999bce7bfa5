/*
 * Supplies default values through shared instances, each fixing the integer kind that invoke
 * switches on. Most kinds return Unit, while kinds 7 to 10 and the else branch build a new Compose
 * state object on every call, so two callers never receive the same state.
 */
package app.ui2

import androidx.compose.runtime.mutableStateOf

class ConstantProviderLambda(private val kind: Int) : () -> Any? {
    companion object {
        val NOTHING = ConstantProviderLambda(0)
        val ZERO_CHART_VALUE = ConstantProviderLambda(1)
        val EMPTY_LABEL_ITEM = ConstantProviderLambda(2)
        val RESET_STATE = ConstantProviderLambda(3)
        val DEFAULT_TOGGLE = ConstantProviderLambda(4)
        val DEFAULT_CLEARED = ConstantProviderLambda(5)
        val DEFAULT_SELECTION = ConstantProviderLambda(6)
        val ENABLED_FLAG = ConstantProviderLambda(7)
        val ENABLED_FLAG_TWO = ConstantProviderLambda(8)
        val ENABLED_FLAG_THREE = ConstantProviderLambda(9)
        val ENABLED_FLAG_FOUR = ConstantProviderLambda(10)
        val EMPTY_RESULT = ConstantProviderLambda(11)
        val EMPTY_SNAPSHOT = ConstantProviderLambda(12)
        val DEFAULT_STRATEGY = ConstantProviderLambda(13)
    }

    override fun invoke(): Any? {
        // Kind 1 returns a fresh FlagState(false, null); kind 13, used by DEFAULT_STRATEGY, and
        // any kind outside 0 to 12 fall to the else branch, giving a state holding
        // TensorTab.TENSOR_SNIPER.
        return when (kind) {
            0 -> Unit
            1 -> (FlagState(false, null))
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> (mutableStateOf(true))
            8 -> (mutableStateOf(true))
            9 -> (mutableStateOf(true))
            10 -> (mutableStateOf(true))
            11 -> Unit
            12 -> Unit
            else -> (mutableStateOf(TensorTab.TENSOR_SNIPER))
        }
    }
}
