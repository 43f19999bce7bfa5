package app.wallet;

import S.b_2;

public abstract class ErrorStyles {
    public static final b_2 walletSection;

    static {
        // Built once at class load around the shared WalletScreenLambda.walletSection.
        WalletScreenLambda walletSection2 = WalletScreenLambda.walletSection;
        walletSection = new b_2(walletSection2, false, -685811250);
    }
}
