package app.ui2;

/**
 * Shared S.b_2 keys for button labels, created once at class load and reused for the life of the
 * process.
 */
public abstract class StatKeys {
    public static final S.b_2 decrementButtonSmallLabelBlock;
    public static final S.b_2 menuButtonLabelBlock;
    public static final S.b_2 primaryActionLabelBlock;
    public static final S.b_2 secondaryActionLabelBlock;
    public static final S.b_2 closeButtonLabelBlock;
    public static final S.b_2 helpButtonLabelBlock;

    static {
        // Fields are assigned in this order. Each local only holds its value until it is published
        // to the field.
        final S.b_2 composableBlock = new S.b_2(ButtonSlotLambda.decrementButtonSmallLabel, false, 892970944);
        decrementButtonSmallLabelBlock = composableBlock;
        final S.b_2 composableBlock2 = new S.b_2(ButtonSlotLambda.menuButtonLabel, false, -1253907582);
        menuButtonLabelBlock = composableBlock2;
        final S.b_2 composableBlock3 = new S.b_2(ButtonSlotLambda.primaryActionLabel, false, -1647518381);
        primaryActionLabelBlock = composableBlock3;
        final S.b_2 composableBlock4 = new S.b_2(ButtonSlotLambda.secondaryActionLabel, false, 1828275196);
        secondaryActionLabelBlock = composableBlock4;
        final S.b_2 composableBlock5 = new S.b_2(ButtonSlotLambda.closeButtonLabel, false, -1112101239);
        closeButtonLabelBlock = composableBlock5;
        final S.b_2 composableBlock6 = new S.b_2(ButtonSlotLambda.helpButtonLabel, false, -935772982);
        helpButtonLabelBlock = composableBlock6;
    }
}
