/*
 * Exposes WalletScreenLambda.emptySlot as one static ComposableLambda named value, built once at
 * class load under a fixed key.
 */
package app.wallet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ValueStyles {
    public static final ComposableLambda value;

    static {
        WalletScreenLambda emptySlot = WalletScreenLambda.emptySlot;
        value = ComposableLambdaKt.composableLambdaInstance(-1051968528, false, emptySlot);
    }
}
