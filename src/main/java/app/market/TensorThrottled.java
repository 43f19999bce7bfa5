/*
 * Error state for marketplace API throttling, carrying a retry delay in seconds. The icon and
 * title are fixed, the body is built once from retryAfterSec, and that number is the only field
 * used for equality and hashing.
 */
package app.market;

public final class TensorThrottled
extends ErrorState {
    public static final int $stable = 0;
    private final String body;
    private final String icon;
    private final int retryAfterSec;
    private final String title;

    public TensorThrottled(int retryAfterSec) {
        this.retryAfterSec = retryAfterSec;
        this.icon = "\uD83D\uDEA6";
        this.title = "Marketplace rate-limited";
        // a_2.e combines retryAfterSec with a leading and a trailing sentence; the result is kept
        // in body instead of being rebuilt on each getBody call.
        this.body = org.bouncycastle.jcajce.provider.symmetric.a_2.e(retryAfterSec, "Tensor's API is throttling us right now. Tap again in about ", "s and it should go through.");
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
     * Only retryAfterSec is compared, matching hashCode, because the texts are derived from it.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TensorThrottled)) {
            return false;
        }
        int retryAfterSec = this.retryAfterSec;
        TensorThrottled tensorThrottled = (TensorThrottled)object;
        return retryAfterSec == tensorThrottled.retryAfterSec;
    }

    public int hashCode() {
        return Integer.hashCode(this.retryAfterSec);
    }

    public String toString() {
        int retryAfterSec = this.retryAfterSec;
        StringBuilder stringBuilder = new StringBuilder("TensorThrottled(retryAfterSec=");
        stringBuilder.append(retryAfterSec);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
