package app.wallet;

import S.b_2;

public abstract class ValueStyles {
    public static final b_2 value;

    static {
        // Built once at class load around the shared WalletScreenLambda.emptySlot.
        WalletScreenLambda emptySlot = WalletScreenLambda.emptySlot;
        value = new b_2(emptySlot, false, -1051968528);
    }
}
