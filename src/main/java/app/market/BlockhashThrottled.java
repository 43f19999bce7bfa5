/*
 * Error state shown when the network's public RPC rate-limits the blockhash request, holding a
 * retry delay in seconds. The constant icon and title sit beside a body built once from
 * retryAfterSec, and equality and hashing look at retryAfterSec alone.
 */
package app.market;

public final class BlockhashThrottled
extends ErrorState {
    public static final int $stable = 0;
    private final String body;
    private final String icon;
    private final int retryAfterSec;
    private final String title;

    public BlockhashThrottled(int retryAfterSec) {
        this.retryAfterSec = retryAfterSec;
        this.icon = "\uD83D\uDEA6";
        this.title = "Solana network rate-limited";
        // The body is assembled by a_2.e from the seconds plus a leading and a trailing sentence,
        // and stored rather than rebuilt on each getBody call.
        this.body = org.bouncycastle.jcajce.provider.symmetric.a_2.e(retryAfterSec, "Solana's public RPC is rate-limiting our blockhash request. Tap again in about ", "s.");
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
     * retryAfterSec is the only input to the texts, so two instances with the same delay are
     * interchangeable.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BlockhashThrottled)) {
            return false;
        }
        int retryAfterSec = this.retryAfterSec;
        BlockhashThrottled blockhashThrottled = (BlockhashThrottled)object;
        return retryAfterSec == blockhashThrottled.retryAfterSec;
    }

    public int hashCode() {
        return Integer.hashCode(this.retryAfterSec);
    }

    public String toString() {
        int retryAfterSec = this.retryAfterSec;
        StringBuilder stringBuilder = new StringBuilder("BlockhashThrottled(retryAfterSec=");
        stringBuilder.append(retryAfterSec);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
