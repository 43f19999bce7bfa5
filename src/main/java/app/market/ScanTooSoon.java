/*
 * Error state for a scan repeated too soon, carrying the minimum wait in seconds. The icon and
 * title are fixed, and the body is built once from minWaitSec; equality and hashing compare that
 * number alone.
 */
package app.market;

public final class ScanTooSoon
extends ErrorState {
    public static final int $stable = 0;
    private final String body;
    private final String icon;
    private final int minWaitSec;
    private final String title;

    public ScanTooSoon(int minWaitSec) {
        this.minWaitSec = minWaitSec;
        this.icon = "\u23F1";
        this.title = "Scan again in a moment";
        // a_2.e receives the seconds with a leading and a trailing sentence, and the result is
        // stored as the body for every later getBody call.
        this.body = org.bouncycastle.jcajce.provider.symmetric.a_2.e(minWaitSec, "Tensor data was just scanned. Please wait about ", "s and try again - scans within that window would return the same listings.");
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

    public final int getMinWaitSec() {
        return this.minWaitSec;
    }

    /**
     * Matching minWaitSec is sufficient because icon, title and body hold nothing independent of
     * it.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScanTooSoon)) {
            return false;
        }
        int minWaitSec = this.minWaitSec;
        ScanTooSoon scanTooSoon = (ScanTooSoon)object;
        return minWaitSec == scanTooSoon.minWaitSec;
    }

    public int hashCode() {
        return Integer.hashCode(this.minWaitSec);
    }

    public String toString() {
        int minWaitSec = this.minWaitSec;
        StringBuilder stringBuilder = new StringBuilder("ScanTooSoon(minWaitSec=");
        stringBuilder.append(minWaitSec);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
