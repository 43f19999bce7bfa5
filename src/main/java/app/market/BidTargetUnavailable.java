/*
 * Error state for a bid with no matching listings: the icon and title are fixed, and the body is
 * built once from refreshHintSec in the constructor. equals and hashCode use only refreshHintSec,
 * since every other field follows from it.
 */
package app.market;

public final class BidTargetUnavailable
extends ErrorState {
    public static final int $stable = 0;
    private final String body;
    private final String icon;
    private final int refreshHintSec;
    private final String title;

    public BidTargetUnavailable(int refreshHintSec) {
        this.refreshHintSec = refreshHintSec;
        this.icon = "\uD83D\uDD04";
        this.title = "No matching listings";
        // Body comes from a_2.e given the seconds and a prefix and a suffix sentence; it is fixed
        // at construction, so changing the text means editing this call.
        this.body = org.bouncycastle.jcajce.provider.symmetric.a_2.e(refreshHintSec, "Tensor reports no listings matching this bid right now. Try again in about ", "s.");
    }

    @Override
    public String getBody() {
        return this.body;
    }

    @Override
    public String getIcon() {
        return this.icon;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public final int getRefreshHintSec() {
        return this.refreshHintSec;
    }

    /**
     * Instances with equal seconds compare equal, which is sound because icon, title and body are
     * derived from that value alone.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BidTargetUnavailable)) {
            return false;
        }
        int refreshHintSec = this.refreshHintSec;
        BidTargetUnavailable bidTargetUnavailable = (BidTargetUnavailable)object;
        return refreshHintSec == bidTargetUnavailable.refreshHintSec;
    }

    public int hashCode() {
        return Integer.hashCode(this.refreshHintSec);
    }

    public String toString() {
        int refreshHintSec = this.refreshHintSec;
        StringBuilder stringBuilder = new StringBuilder("BidTargetUnavailable(refreshHintSec=");
        stringBuilder.append(refreshHintSec);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
