/*
 * Immutable summary of won and lost counts plus four lamport amounts: reward total, unclaimed,
 * claimed and entry fees paid. equals, hashCode and toString each use all six fields.
 */
package app.gmst.model;

import app.actions.HashCombiner;
import org.bouncycastle.jcajce.provider.symmetric.a_2;

public final class MyTotals {
    private final int lostTotal;

    /**
     * The lamport amounts are held as long, so values far beyond the int range fit.
     */
    private final long claimedLamports;

    private final long entryFeesPaidLamports;

    private final long rewardTotalLamports;

    /**
     * wonTotal, lostTotal and unclaimedLamports have no getters and surface only through equals,
     * hashCode and toString.
     */
    private final long unclaimedLamports;
    private final int wonTotal;

    /**
     * The argument order differs from the field declaration order. The four trailing long amounts
     * can be swapped at a call site without a compile error, so callers must pass reward,
     * unclaimed, claimed, then entry fees.
     */
    public MyTotals(int wonTotal, int lostTotal, long rewardTotalLamports, long unclaimedLamports, long claimedLamports, long entryFeesPaidLamports) {
        this.wonTotal = wonTotal;
        this.lostTotal = lostTotal;
        this.rewardTotalLamports = rewardTotalLamports;
        this.unclaimedLamports = unclaimedLamports;
        this.claimedLamports = claimedLamports;
        this.entryFeesPaidLamports = entryFeesPaidLamports;
    }

    public final long getClaimedLamports() {
        return this.claimedLamports;
    }

    public final long getEntryFeesPaidLamports() {
        return this.entryFeesPaidLamports;
    }

    public final long getRewardTotalLamports() {
        return this.rewardTotalLamports;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyTotals)) {
            return false;
        }
        MyTotals myTotals = (MyTotals) other;
        if (this.wonTotal != myTotals.wonTotal || this.lostTotal != myTotals.lostTotal || this.rewardTotalLamports != myTotals.rewardTotalLamports || this.unclaimedLamports != myTotals.unclaimedLamports || this.claimedLamports != myTotals.claimedLamports || this.entryFeesPaidLamports != myTotals.entryFeesPaidLamports) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from wonTotal times 31, folds in lostTotal via HashCombiner and the three middle
        // longs via a_2.c, then adds Long.hashCode of the entry fees; it covers the same fields as
        // equals.
        return Long.hashCode(this.entryFeesPaidLamports) + a_2.c(this.claimedLamports, a_2.c(this.unclaimedLamports, a_2.c(this.rewardTotalLamports, HashCombiner.combine(this.lostTotal, Integer.hashCode(this.wonTotal) * 31, 31), 31), 31), 31);
    }

    public String toString() {
        return "GmstMyTotals(wonTotal=" + this.wonTotal + ", lostTotal=" + this.lostTotal + ", rewardTotalLamports=" + this.rewardTotalLamports + ", unclaimedLamports=" + this.unclaimedLamports + ", claimedLamports=" + this.claimedLamports + ", entryFeesPaidLamports=" + this.entryFeesPaidLamports + ")";
    }
}
