package app.lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda built once around [block] (a Function2/3 of the first commit), under the name
 * the holders use: Compose's own composableLambdaInstance(key, tracked, block).
 */
class ComposableBlock(block: Any, tracked: Boolean, key: Int) :
    ComposableLambda by composableLambdaInstance(key, tracked, block)
