/*
 * Immutable success result for unclaimed rewards: the claim rows, unclaimed and claimed lamport
 * totals, a claimable flag and two refund amounts. equals, hashCode and toString cover all six
 * fields; the totals are stored as given and are not derived from the rows here.
 */
package api;

import org.bouncycastle.jcajce.provider.symmetric.a_2;

public final class UnclaimedRewardsSuccess extends UnclaimedRewardsResult {
    /**
     * The list is stored as passed in, so later changes made through another reference also change
     * this object's equality and hash.
     */
    public final java.util.ArrayList<FfylClaimRow> rows;
    public final long totalUnclaimedLamports;
    public final long totalClaimedLamports;
    public final boolean claimable;
    public final long skrRefundLamports;
    public final long skrRefundRaw;

    public UnclaimedRewardsSuccess(java.util.ArrayList<FfylClaimRow> rows, long totalUnclaimedLamports, long totalClaimedLamports, boolean claimable, long skrRefundLamports, long skrRefundRaw) {
        this.rows = rows;
        this.totalUnclaimedLamports = totalUnclaimedLamports;
        this.totalClaimedLamports = totalClaimedLamports;
        this.claimable = claimable;
        this.skrRefundLamports = skrRefundLamports;
        this.skrRefundRaw = skrRefundRaw;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UnclaimedRewardsSuccess) {
                // List equality is element by element and order-sensitive, so the same rows in a
                // different order make two results unequal.
                if (this.rows.equals(((UnclaimedRewardsSuccess)other).rows)) {
                    if (this.totalUnclaimedLamports == ((UnclaimedRewardsSuccess)other).totalUnclaimedLamports) {
                        if (this.totalClaimedLamports == ((UnclaimedRewardsSuccess)other).totalClaimedLamports) {
                            if (this.claimable == ((UnclaimedRewardsSuccess)other).claimable) {
                                if (this.skrRefundLamports == ((UnclaimedRewardsSuccess)other).skrRefundLamports) {
                                    if (this.skrRefundRaw == ((UnclaimedRewardsSuccess)other).skrRefundRaw) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds rows, both totals, the flag and the two refund values with multiplier 31, with
        // skrRefundRaw added last, so objects equal under equals also hash alike.
        return Long.hashCode(this.skrRefundRaw) + a_2.c(this.skrRefundLamports, a_2.b(a_2.c(this.totalClaimedLamports, a_2.c(this.totalUnclaimedLamports, this.rows.hashCode() * 31, 31), 31), 31, this.claimable), 31);
    }

    @Override
    public final String toString() {
        // The printed name is Success, the same prefix ScanSuccess prints, so log lines do not
        // tell the two apart by name alone.
        StringBuilder builder = (new StringBuilder("Success(rows=")).append(this.rows).append(", totalUnclaimedLamports=").append(this.totalUnclaimedLamports).append(", totalClaimedLamports=").append(this.totalClaimedLamports).append(", claimable=").append(this.claimable).append(", skrRefundLamports=").append(this.skrRefundLamports).append(", skrRefundRaw=");
        return M4.z0_2.h(this.skrRefundRaw, ")", builder);
    }
}
