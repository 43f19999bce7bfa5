/*
 * Error state for a buy whose transaction build briefly disagreed with chain state, carrying a
 * retry delay in seconds. The icon and title are constant, and the body is built once from
 * retryAfterSec; only that number takes part in equality and hashing.
 */
package app.market;

public final class BlinkStale
extends ErrorState {
    public static final int $stable = 0;
    private final String body;
    private final String icon;
    private final int retryAfterSec;
    private final String title;

    public BlinkStale(int retryAfterSec) {
        this.retryAfterSec = retryAfterSec;
        this.icon = "\u23F3";
        this.title = "Tensor lagged on this one";
        // The body is computed once here from retryAfterSec and a prefix and a suffix sentence
        // through a_2.e; the getters return this stored text.
        this.body = org.bouncycastle.jcajce.provider.symmetric.a_2.e(retryAfterSec, "Tensor's tx-build briefly disagreed with on-chain state. The listing is likely still real - try again in about ", "s.");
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

    public final int getRetryAfterSec() {
        return this.retryAfterSec;
    }

    /**
     * Comparing only retryAfterSec is enough because the three text fields depend on nothing else.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BlinkStale)) {
            return false;
        }
        int retryAfterSec = this.retryAfterSec;
        BlinkStale blinkStale = (BlinkStale)object;
        return retryAfterSec == blinkStale.retryAfterSec;
    }

    public int hashCode() {
        return Integer.hashCode(this.retryAfterSec);
    }

    public String toString() {
        int retryAfterSec = this.retryAfterSec;
        StringBuilder stringBuilder = new StringBuilder("BlinkStale(retryAfterSec=");
        stringBuilder.append(retryAfterSec);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
