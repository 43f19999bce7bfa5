/*
 * Builds, once at class load, an int table indexed by ReferralCodeError ordinal that gives each of
 * five constants a case number from 1 to 5. It then fills a second local table, giving TierLevel
 * positions 0 to 4 the values 1 to 5.
 */
package app.ui2;

import common.TierLevelCompanion;
import tier.TierLevel;
import xyz.elmetor.gibmemestrategist.schemes.ReferralCodeError;

/** Ordinal lookup tables used when switching over {@link ReferralCodeError} and {@link TierLevel}. */
public abstract class ErrorSwitchMaps {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$ReferralCodeError;

    static {
        // The table is sized to the enum's value count at run time, and any slot not assigned
        // below stays 0, which matches no case. For example, NOT_FOUND's slot holds 2 whatever its
        // ordinal is.
        int[] mapping = new int[ReferralCodeError.values().length];
        // Catching NoSuchFieldError lets the rest of the table fill even when the loaded
        // ReferralCodeError lacks one of these constants.
        try {
            mapping[ReferralCodeError.INVALID_FORMAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ReferralCodeError.NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ReferralCodeError.SELF_REFERRAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ReferralCodeError.ALREADY_CLAIMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ReferralCodeError.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$ReferralCodeError = mapping;
        int[] levelMapping = new int[TierLevel.values().length];
        try {
            levelMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TierLevelCompanion companion = TierLevel.Companion;
            levelMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            TierLevelCompanion companion = TierLevel.Companion;
            levelMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            TierLevelCompanion companion = TierLevel.Companion;
            levelMapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            TierLevelCompanion companion = TierLevel.Companion;
            levelMapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
