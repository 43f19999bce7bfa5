package app.ui2;

/**
 * One key, created at class load from the reset button label.
 */
public abstract class QueueKeys {
    public static final S.b_2 queueKey;

    static {
        ButtonSlotLambda resetLabel = ButtonSlotLambda.resetButtonLabel;
        queueKey = new S.b_2(resetLabel, false, -1862899039);
    }
}
