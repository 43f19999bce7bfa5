/*
 * Creates two Compose lambdas once, at class load: alertKeyA wraps the confirm-label slot and
 * alertKeyB wraps ACTION_9. Each integer is the group key given to the Compose runtime, and false
 * marks the lambda untracked.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AlertKeys {
    public static final ComposableLambda alertKeyA;
    public static final ComposableLambda alertKeyB;

    static {
        ButtonSlotLambda confirmLabel = ButtonSlotLambda.confirmButtonLabel;
        alertKeyA = ComposableLambdaKt.composableLambdaInstance(1916043171, false, confirmLabel);
        ActionHandler action9 = ActionHandler.ACTION_9;
        alertKeyB = ComposableLambdaKt.composableLambdaInstance(2010688911, false, action9);
    }
}
