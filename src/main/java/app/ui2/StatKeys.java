/*
 * Six Compose lambda wrappers, each built once in the static block from a ButtonSlotLambda label
 * lambda and a fixed integer key, and shared through public static fields.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StatKeys {
    public static final ComposableLambda decrementButtonSmallLabelBlock;
    public static final ComposableLambda menuButtonLabelBlock;
    public static final ComposableLambda primaryActionLabelBlock;
    public static final ComposableLambda secondaryActionLabelBlock;
    public static final ComposableLambda closeButtonLabelBlock;
    public static final ComposableLambda helpButtonLabelBlock;

    static {
        // The arguments are the wrapper's key, false for the tracked flag, and the label lambda
        // from ButtonSlotLambda.
        final ComposableLambda composableBlock = ComposableLambdaKt.composableLambdaInstance(892970944, false, ButtonSlotLambda.decrementButtonSmallLabel);
        decrementButtonSmallLabelBlock = composableBlock;
        final ComposableLambda composableBlock2 = ComposableLambdaKt.composableLambdaInstance(-1253907582, false, ButtonSlotLambda.menuButtonLabel);
        menuButtonLabelBlock = composableBlock2;
        final ComposableLambda composableBlock3 = ComposableLambdaKt.composableLambdaInstance(-1647518381, false, ButtonSlotLambda.primaryActionLabel);
        primaryActionLabelBlock = composableBlock3;
        final ComposableLambda composableBlock4 = ComposableLambdaKt.composableLambdaInstance(1828275196, false, ButtonSlotLambda.secondaryActionLabel);
        secondaryActionLabelBlock = composableBlock4;
        final ComposableLambda composableBlock5 = ComposableLambdaKt.composableLambdaInstance(-1112101239, false, ButtonSlotLambda.closeButtonLabel);
        closeButtonLabelBlock = composableBlock5;
        final ComposableLambda composableBlock6 = ComposableLambdaKt.composableLambdaInstance(-935772982, false, ButtonSlotLambda.helpButtonLabel);
        helpButtonLabelBlock = composableBlock6;
    }
}
