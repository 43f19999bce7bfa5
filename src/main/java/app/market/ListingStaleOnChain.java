/*
 * Error state for a listing that an on-chain check found already delisted or sold, carrying a
 * refresh hint in seconds. The icon and title are fixed, and the body is built once from
 * refreshHintSec; equality and hashing use that number alone.
 */
package app.market;

public final class ListingStaleOnChain
extends ErrorState {
    public static final int $stable = 0;
    private final String body;
    private final String icon;
    private final int refreshHintSec;
    private final String title;

    public ListingStaleOnChain(int refreshHintSec) {
        this.refreshHintSec = refreshHintSec;
        this.icon = "\uD83D\uDD04";
        this.title = "Listing already gone";
        // The body is made by a_2.e from refreshHintSec and a prefix and a suffix sentence, once
        // per instance, so later getBody calls return the same string.
        this.body = org.bouncycastle.jcajce.provider.symmetric.a_2.e(refreshHintSec, "On-chain check shows this listing is already delisted or sold. Refresh and pick another in about ", "s.");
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
     * Only refreshHintSec is compared because it is the sole input to the derived texts.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ListingStaleOnChain)) {
            return false;
        }
        int refreshHintSec = this.refreshHintSec;
        ListingStaleOnChain listingStaleOnChain = (ListingStaleOnChain)object;
        return refreshHintSec == listingStaleOnChain.refreshHintSec;
    }

    public int hashCode() {
        return Integer.hashCode(this.refreshHintSec);
    }

    public String toString() {
        int refreshHintSec = this.refreshHintSec;
        StringBuilder stringBuilder = new StringBuilder("ListingStaleOnChain(refreshHintSec=");
        stringBuilder.append(refreshHintSec);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
