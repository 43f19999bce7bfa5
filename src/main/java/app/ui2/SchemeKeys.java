/*
 * Holds Compose lambda wrappers built once when the class loads, each pairing a fixed integer key
 * with a content lambda from ActionHandler or ButtonSlotLambda. Callers read the public static
 * fields instead of building new wrappers, so every use of a field shares one ComposableLambda
 * instance.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SchemeKeys {
    /**
     * The first argument is the wrapper's key and false is the tracked flag; the lambda itself
     * comes from ActionHandler.
     */
    public static final ComposableLambda action13Block = ComposableLambdaKt.composableLambdaInstance(542450922, false, ActionHandler.ACTION_13);
    public static final ComposableLambda action14Block = ComposableLambdaKt.composableLambdaInstance(-797260447, false, ActionHandler.ACTION_14);
    public static final ComposableLambda action15Block = ComposableLambdaKt.composableLambdaInstance(-624846366, false, ActionHandler.ACTION_15);
    public static final ComposableLambda action16Block = ComposableLambdaKt.composableLambdaInstance(-452432285, false, ActionHandler.ACTION_16);
    public static final ComposableLambda action17Block = ComposableLambdaKt.composableLambdaInstance(-280018204, false, ActionHandler.ACTION_17);
    public static final ComposableLambda incrementButtonLabelBlock;
    public static final ComposableLambda action18Block;
    public static final ComposableLambda incrementButtonSmallLabelBlock;
    public static final ComposableLambda decrementButtonLabelBlock;
    public static final ComposableLambda startButtonLabelBlock;

    static {
        final ComposableLambda composableBlock = ComposableLambdaKt.composableLambdaInstance(-656162647, false, ButtonSlotLambda.incrementButtonLabel);
        incrementButtonLabelBlock = composableBlock;
        // action18Block comes from ActionHandler even though it sits among the ButtonSlotLambda
        // label wrappers.
        final ComposableLambda composableBlock2 = ComposableLambdaKt.composableLambdaInstance(-2012199614, false, ActionHandler.ACTION_18);
        action18Block = composableBlock2;
        final ComposableLambda composableBlock3 = ComposableLambdaKt.composableLambdaInstance(-463819906, false, ButtonSlotLambda.incrementButtonSmallLabel);
        incrementButtonSmallLabelBlock = composableBlock3;
        final ComposableLambda composableBlock4 = ComposableLambdaKt.composableLambdaInstance(-1625242442, false, ButtonSlotLambda.decrementButtonLabel);
        decrementButtonLabelBlock = composableBlock4;
        final ComposableLambda composableBlock5 = ComposableLambdaKt.composableLambdaInstance(-557794067, false, ButtonSlotLambda.startButtonLabel);
        startButtonLabelBlock = composableBlock5;
    }
}
