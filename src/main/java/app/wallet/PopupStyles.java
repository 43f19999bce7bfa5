/*
 * Wraps four SlotLambda slots as static ComposableLambdas, each created once at class load under
 * its own fixed key with tracking off.
 */
package app.wallet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PopupStyles {
    public static final ComposableLambda standardStyle;
    public static final ComposableLambda confirmStyle;
    public static final ComposableLambda dangerStyle;
    public static final ComposableLambda altEmptyStyle;

    static {
        SlotLambda minusButton = SlotLambda.minusButton;
        // Field names differ from their sources: standardStyle wraps minusButton, confirmStyle
        // wraps plusButton, dangerStyle wraps emptySlot and altEmptyStyle wraps emptySlotAlt.
        // Check the slot, not the field name, to see what each one renders.
        standardStyle = ComposableLambdaKt.composableLambdaInstance(453390975, false, minusButton);
        SlotLambda plusButton = SlotLambda.plusButton;
        confirmStyle = ComposableLambdaKt.composableLambdaInstance(-1225888138, false, plusButton);
        SlotLambda emptySlot = SlotLambda.emptySlot;
        dangerStyle = ComposableLambdaKt.composableLambdaInstance(-326432457, false, emptySlot);
        SlotLambda emptySlotAlt = SlotLambda.emptySlotAlt;
        altEmptyStyle = ComposableLambdaKt.composableLambdaInstance(1248679341, false, emptySlotAlt);
    }
}
