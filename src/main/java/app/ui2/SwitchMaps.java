/*
 * Fills lookup arrays once, during class initialization, that map an enum constant's ordinal to a
 * 1-based case number, and publishes the TensorTab and Tier arrays as static fields. Each array
 * has one slot per constant of its enum. A slot left unwritten stays 0, a value that no case
 * number uses.
 */
package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.ScoreColumn;

// Ordinal-to-case tables used by enum switches.
public abstract class SwitchMaps {
    /**
     * Maps ordinals 1, 2, 0, 3 and 4 to cases 1 through 5, so the constant with ordinal 0 becomes
     * case 3.
     */
    public static final int[] $SwitchMap$app$ui2$TensorTab;
    /**
     * Maps ordinals 0 through 6 to cases 1 through 7 in order; for example, ordinal 4 gives case
     * 5.
     */
    public static final int[] $SwitchMap$app$ui2$Tier;

    static {
        int[] tabMap = new int[TensorTab.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from reading an enum constant
        // leaves just that slot at 0 instead of failing class initialization.
        try {
            tabMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TensorTab tab = TensorTab.TENSOR_SNIPER;
            tabMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TensorTab tab = TensorTab.TENSOR_SNIPER;
            tabMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TensorTab tab = TensorTab.TENSOR_SNIPER;
            tabMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TensorTab tab = TensorTab.TENSOR_SNIPER;
            tabMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui2$TensorTab = tabMap;
        // The Tier array is filled here but is assigned to its field only after the ScoreColumn
        // table below has been built.
        int[] tierMap = new int[Tier.values().length];
        try {
            tierMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Tier tier = Tier.ALPHA;
            tierMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Tier tier = Tier.ALPHA;
            tierMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Tier tier = Tier.ALPHA;
            tierMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            Tier tier = Tier.ALPHA;
            tierMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            Tier tier = Tier.ALPHA;
            tierMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            Tier tier = Tier.ALPHA;
            tierMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        int[] columnMap = new int[ScoreColumn.values().length];
        try {
            // ScoreColumn slots are found through ordinal() at run time rather than through fixed
            // indices; for example, CARD's slot gets case 1.
            columnMap[ScoreColumn.CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            columnMap[ScoreColumn.PWR_SCORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            columnMap[ScoreColumn.AVG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            columnMap[ScoreColumn.PEAK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            columnMap[ScoreColumn.RS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            columnMap[ScoreColumn.RL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            columnMap[ScoreColumn.FLOOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui2$Tier = tierMap;
        int[] stanceMap = new int[Stance.values().length];
        try {
            stanceMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Stance stance = Stance.NEUTRAL;
            stanceMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Stance stance = Stance.NEUTRAL;
            stanceMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Stance stance = Stance.NEUTRAL;
            stanceMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        int[] colorMap = new int[SignalColor.values().length];
        try {
            colorMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SignalColor color = SignalColor.GREEN;
            colorMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SignalColor color = SignalColor.GREEN;
            colorMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
