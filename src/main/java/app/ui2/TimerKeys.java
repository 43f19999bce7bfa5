/*
 * Creates two Compose lambdas at class load around ACTION_10 and ACTION_11, each with its own
 * integer group key and tracking turned off.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TimerKeys {
    public static final ComposableLambda timerKeyA;
    public static final ComposableLambda timerKeyB;

    static {
        ActionHandler action10 = ActionHandler.ACTION_10;
        timerKeyA = ComposableLambdaKt.composableLambdaInstance(-1880899119, false, action10);
        ActionHandler action11 = ActionHandler.ACTION_11;
        timerKeyB = ComposableLambdaKt.composableLambdaInstance(-1322217848, false, action11);
    }
}
