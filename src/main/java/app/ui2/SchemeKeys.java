package app.ui2;

/**
 * Holds shared S.b_2 keys, each built once when the class loads and reused for the life of the
 * process.
 */
public abstract class SchemeKeys {
    public static final S.b_2 action13Block = new S.b_2(ActionHandler.ACTION_13, false, 542450922);
    public static final S.b_2 action14Block = new S.b_2(ActionHandler.ACTION_14, false, -797260447);
    public static final S.b_2 action15Block = new S.b_2(ActionHandler.ACTION_15, false, -624846366);
    public static final S.b_2 action16Block = new S.b_2(ActionHandler.ACTION_16, false, -452432285);
    public static final S.b_2 action17Block = new S.b_2(ActionHandler.ACTION_17, false, -280018204);
    public static final S.b_2 incrementButtonLabelBlock;
    public static final S.b_2 action18Block;
    public static final S.b_2 incrementButtonSmallLabelBlock;
    public static final S.b_2 decrementButtonLabelBlock;
    public static final S.b_2 startButtonLabelBlock;

    static {
        // The static block runs after the five inline initializers above, so these five fields are
        // assigned last, in this order.
        final S.b_2 composableBlock = new S.b_2(ButtonSlotLambda.incrementButtonLabel, false, -656162647);
        incrementButtonLabelBlock = composableBlock;
        final S.b_2 composableBlock2 = new S.b_2(ActionHandler.ACTION_18, false, -2012199614);
        action18Block = composableBlock2;
        final S.b_2 composableBlock3 = new S.b_2(ButtonSlotLambda.incrementButtonSmallLabel, false, -463819906);
        incrementButtonSmallLabelBlock = composableBlock3;
        final S.b_2 composableBlock4 = new S.b_2(ButtonSlotLambda.decrementButtonLabel, false, -1625242442);
        decrementButtonLabelBlock = composableBlock4;
        final S.b_2 composableBlock5 = new S.b_2(ButtonSlotLambda.startButtonLabel, false, -557794067);
        startButtonLabelBlock = composableBlock5;
    }
}
