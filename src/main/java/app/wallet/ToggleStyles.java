/*
 * Exposes WalletScreenLambda.backButton and WalletScreenLambda.walletPubkeyLabel as static
 * ComposableLambdas. Each is created once at class load under its own fixed Compose key with
 * tracking off.
 */
package app.wallet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToggleStyles {
    public static final ComposableLambda backButtonStyle;
    public static final ComposableLambda pubkeyLabelStyle;

    static {
        WalletScreenLambda backButton = WalletScreenLambda.backButton;
        backButtonStyle = ComposableLambdaKt.composableLambdaInstance(419000763, false, backButton);
        WalletScreenLambda walletPubkeyLabel = WalletScreenLambda.walletPubkeyLabel;
        pubkeyLabelStyle = ComposableLambdaKt.composableLambdaInstance(320673794, false, walletPubkeyLabel);
    }
}
