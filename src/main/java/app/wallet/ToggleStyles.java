package app.wallet;

import S.b_2;

public abstract class ToggleStyles {
    public static final b_2 backButtonStyle;
    public static final b_2 pubkeyLabelStyle;

    static {
        // Built once at class load from shared WalletScreenLambda instances, each with its own
        // fixed number.
        WalletScreenLambda backButton = WalletScreenLambda.backButton;
        backButtonStyle = new b_2(backButton, false, 419000763);
        WalletScreenLambda walletPubkeyLabel = WalletScreenLambda.walletPubkeyLabel;
        pubkeyLabelStyle = new b_2(walletPubkeyLabel, false, 320673794);
    }
}
