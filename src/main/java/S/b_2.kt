@file:JvmName("ComposableLambdaInstances")

package S

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The ComposableLambdaImpl constructor (internal to Kotlin callers) in the argument order R8 left:
 * composableLambdaInstance(key, tracked, block).
 */
fun b_2(block: Any, tracked: Boolean, key: Int): ComposableLambda = composableLambdaInstance(key, tracked, block)
