package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one shared ComposableLambda wrapping ButtonSlotLambda.deleteButtonLabel, built once with a
 * fixed key and untracked.
 */
public abstract class DefaultCacheKey2 {
    public static final ComposableLambda KEY = ComposableLambdaKt.composableLambdaInstance(1602558088, false, ButtonSlotLambda.deleteButtonLabel);
}
