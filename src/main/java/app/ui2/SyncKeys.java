/*
 * Creates two Compose lambdas at class load, one around ACTION_12 and one around the cancel-label
 * slot. Each integer is its Compose group key, and false turns tracking off.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SyncKeys {
    public static final ComposableLambda syncKeyA;
    public static final ComposableLambda syncKeyB;

    static {
        ActionHandler action12 = ActionHandler.ACTION_12;
        syncKeyA = ComposableLambdaKt.composableLambdaInstance(2056106641, false, action12);
        ButtonSlotLambda cancelLabel = ButtonSlotLambda.cancelButtonLabel;
        syncKeyB = ComposableLambdaKt.composableLambdaInstance(-796288750, false, cancelLabel);
    }
}
