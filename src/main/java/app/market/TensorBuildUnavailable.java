/*
 * Error state for when the marketplace's transaction service failed for every listing tried,
 * holding a retry delay in seconds. The icon and title are constant, while the body is built once
 * from retryAfterSec. equals and hashCode consider only retryAfterSec, since the texts follow from
 * it.
 */
package app.market;

public final class TensorBuildUnavailable
extends ErrorState {
    public static final int $stable = 0;
    private final String body;
    private final String icon;
    private final int retryAfterSec;
    private final String title;

    public TensorBuildUnavailable(int retryAfterSec) {
        this.retryAfterSec = retryAfterSec;
        this.icon = "\uD83D\uDEE0";
        this.title = "Tensor couldn't build this buy";
        // The body is formed by a_2.e from retryAfterSec and a prefix and a suffix sentence;
        // computing it here fixes the text for the life of the instance.
        this.body = org.bouncycastle.jcajce.provider.symmetric.a_2.e(retryAfterSec, "Tensor's transaction service returned an error for every listing we tried. Nothing is wrong with your wallet or your ammo. Try again in about ", "s.");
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
     * Equality checks retryAfterSec alone, consistent with hashCode, which hashes the same single
     * int.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TensorBuildUnavailable)) {
            return false;
        }
        int retryAfterSec = this.retryAfterSec;
        TensorBuildUnavailable tensorBuildUnavailable = (TensorBuildUnavailable)object;
        return retryAfterSec == tensorBuildUnavailable.retryAfterSec;
    }

    public int hashCode() {
        return Integer.hashCode(this.retryAfterSec);
    }

    public String toString() {
        int retryAfterSec = this.retryAfterSec;
        StringBuilder stringBuilder = new StringBuilder("TensorBuildUnavailable(retryAfterSec=");
        stringBuilder.append(retryAfterSec);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
