package app.wallet;

import S.b_2;

public abstract class PopupStyles {
    public static final b_2 standardStyle;
    public static final b_2 confirmStyle;
    public static final b_2 dangerStyle;
    public static final b_2 altEmptyStyle;

    static {
        // Built once at class load. Each style wraps one shared SlotLambda with its own fixed
        // number.
        SlotLambda minusButton = SlotLambda.minusButton;
        standardStyle = new b_2(minusButton, false, 453390975);
        SlotLambda plusButton = SlotLambda.plusButton;
        confirmStyle = new b_2(plusButton, false, -1225888138);
        SlotLambda emptySlot = SlotLambda.emptySlot;
        dangerStyle = new b_2(emptySlot, false, -326432457);
        SlotLambda emptySlotAlt = SlotLambda.emptySlotAlt;
        altEmptyStyle = new b_2(emptySlotAlt, false, 1248679341);
    }
}
