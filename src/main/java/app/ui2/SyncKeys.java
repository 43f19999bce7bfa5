package app.ui2;

/**
 * Two keys created once at class load, one action-based and one label-based.
 */
public abstract class SyncKeys {
    public static final S.b_2 syncKeyA;
    public static final S.b_2 syncKeyB;

    static {
        ActionHandler action12 = ActionHandler.ACTION_12;
        syncKeyA = new S.b_2(action12, false, 2056106641);
        ButtonSlotLambda cancelLabel = ButtonSlotLambda.cancelButtonLabel;
        syncKeyB = new S.b_2(cancelLabel, false, -796288750);
    }
}
