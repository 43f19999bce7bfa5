package app.wallet;

import S.b_2;

public abstract class MutedStyles {
    public static final b_2 emptyTitle;

    static {
        // Built once at class load around the shared WalletScreenLambda.titleRow.
        WalletScreenLambda titleRow = WalletScreenLambda.titleRow;
        emptyTitle = new b_2(titleRow, false, 1284170130);
    }
}
