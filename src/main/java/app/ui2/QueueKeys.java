/*
 * Creates one Compose lambda at class load that wraps slot4, keyed by the given integer and marked
 * untracked.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class QueueKeys {
    public static final ComposableLambda queueKey;

    static {
        ButtonSlotLambda resetLabel = ButtonSlotLambda.slot4;
        queueKey = ComposableLambdaKt.composableLambdaInstance(-1862899039, false, resetLabel);
    }
}
