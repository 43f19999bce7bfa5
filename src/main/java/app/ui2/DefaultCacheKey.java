package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one shared ComposableLambda wrapping ActionHandler.content, built once with a fixed key
 * and untracked.
 */
public abstract class DefaultCacheKey {
    public static final ComposableLambda KEY = ComposableLambdaKt.composableLambdaInstance(138179074, false, ActionHandler.content);
}
