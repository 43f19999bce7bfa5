/*
 * Exposes WalletScreenLambda.titleRow as one static ComposableLambda, created once when the class
 * loads under a fixed Compose key.
 */
package app.wallet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MutedStyles {
    public static final ComposableLambda emptyTitle;

    static {
        WalletScreenLambda titleRow = WalletScreenLambda.titleRow;
        emptyTitle = ComposableLambdaKt.composableLambdaInstance(1284170130, false, titleRow);
    }
}
