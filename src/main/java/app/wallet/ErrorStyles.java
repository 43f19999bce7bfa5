/*
 * Holds one Compose lambda, built once at class load from WalletScreenLambda.walletSection under a
 * fixed integer key with tracking off.
 */
package app.wallet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ErrorStyles {
    public static final ComposableLambda walletSection;

    static {
        WalletScreenLambda walletSection2 = WalletScreenLambda.walletSection;
        walletSection = ComposableLambdaKt.composableLambdaInstance(-685811250, false, walletSection2);
    }
}
