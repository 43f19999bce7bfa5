/*
 * Creates three Compose lambdas once, at class load: two wrap ACTION_7 and ACTION_8 and the third
 * wraps the add-player label slot. Each integer is the group key passed to the Compose runtime,
 * and false marks each lambda untracked, so all three final fields are set before any code can
 * read them.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChartKeys {
    public static final ComposableLambda chartKeyA;
    public static final ComposableLambda chartKeyB;
    public static final ComposableLambda chartKeyC;

    static {
        ActionHandler action7 = ActionHandler.ACTION_7;
        chartKeyA = ComposableLambdaKt.composableLambdaInstance(-1365708650, false, action7);
        ActionHandler action8 = ActionHandler.ACTION_8;
        chartKeyB = ComposableLambdaKt.composableLambdaInstance(-1991156225, false, action8);
        ButtonSlotLambda addPlayerLabel = ButtonSlotLambda.addPlayerButtonLabel;
        chartKeyC = ComposableLambdaKt.composableLambdaInstance(-1997438269, false, addPlayerLabel);
    }
}
