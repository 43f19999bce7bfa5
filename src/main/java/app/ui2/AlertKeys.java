package app.ui2;

/**
 * Two keys created once at class load, one label-based and one action-based.
 */
public abstract class AlertKeys {
    public static final S.b_2 alertKeyA;
    public static final S.b_2 alertKeyB;

    static {
        ButtonSlotLambda confirmLabel = ButtonSlotLambda.confirmButtonLabel;
        alertKeyA = new S.b_2(confirmLabel, false, 1916043171);
        ActionHandler action9 = ActionHandler.ACTION_9;
        alertKeyB = new S.b_2(action9, false, 2010688911);
    }
}
