package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** Compose's remembered composable lambda (composableLambda), under the name the route contents call it by. */
object ComposableLambdas {
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = S.g_2.b(composer, key, block)
}
