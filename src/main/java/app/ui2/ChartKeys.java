package app.ui2;

/**
 * Three keys created once at class load; the third pairs a ButtonSlotLambda label instead of an
 * ActionHandler.
 */
public abstract class ChartKeys {
    public static final S.b_2 chartKeyA;
    public static final S.b_2 chartKeyB;
    public static final S.b_2 chartKeyC;

    static {
        ActionHandler action7 = ActionHandler.ACTION_7;
        chartKeyA = new S.b_2(action7, false, -1365708650);
        ActionHandler action8 = ActionHandler.ACTION_8;
        chartKeyB = new S.b_2(action8, false, -1991156225);
        ButtonSlotLambda addPlayerLabel = ButtonSlotLambda.addPlayerButtonLabel;
        chartKeyC = new S.b_2(addPlayerLabel, false, -1997438269);
    }
}
