/*
 * Builds four lookup tables, one each for Medal, MatchState, Placement and Badge, that turn a
 * constant's ordinal into a small case number starting at 1. Code that branches on these enums can
 * index a table with ordinal() and switch on the number, so the branch taken does not depend on
 * declaration order. The static initializer fills every table once, before any read.
 */
package app.gmst.model;

public abstract class EnumMappings {
    /**
     * Indexed by Medal ordinal: GOLD gives 1, SILVER 2, BRONZE 3; a slot that is never assigned
     * stays 0.
     */
    public static final /* synthetic */ int[] $EnumSwitchMapping$0;
    /**
     * Indexed by MatchState ordinal, numbered WON, BYE, LOST, DISQUALIFIED, STARTING, EXECUTING
     * rather than in declaration order, e.g. WON has ordinal 2 and maps to 1.
     */
    public static final /* synthetic */ int[] $EnumSwitchMapping$1;
    /**
     * Indexed by Placement ordinal: CHAMPION 1 through NONE 4, which here matches declaration
     * order.
     */
    public static final /* synthetic */ int[] $EnumSwitchMapping$2;
    /**
     * Indexed by Badge ordinal: GOLD 1, SILVER 2, BRONZE 3, PLAIN 4, YOU 5.
     */
    public static final /* synthetic */ int[] $EnumSwitchMapping$3;

    static {
        // Each array is sized from values().length, so every ordinal has a slot.
        int[] medals = new int[Medal.values().length];
        // Each store has its own try block. If a named constant is absent from the enum at run
        // time, the NoSuchFieldError leaves only that slot at 0, and the remaining stores still
        // run.
        try {
            medals[Medal.GOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            medals[Medal.SILVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            medals[Medal.BRONZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = medals;
        int[] matchStates = new int[MatchState.values().length];
        try {
            matchStates[MatchState.WON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            matchStates[MatchState.BYE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            matchStates[MatchState.LOST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            matchStates[MatchState.DISQUALIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            matchStates[MatchState.STARTING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            matchStates[MatchState.EXECUTING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = matchStates;
        int[] placements = new int[Placement.values().length];
        try {
            placements[Placement.CHAMPION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            placements[Placement.RUNNER_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            placements[Placement.ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            placements[Placement.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = placements;
        int[] badges = new int[Badge.values().length];
        try {
            badges[Badge.GOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            badges[Badge.SILVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            badges[Badge.BRONZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            badges[Badge.PLAIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            badges[Badge.YOU.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$3 = badges;
    }
}
