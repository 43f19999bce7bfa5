/*
 * Immutable limit state that records a batch size in bytes next to its limit; equality and hashing
 * use both numbers.
 */
package app.market;

public final class BatchTooLarge
extends LimitStateBase {
    public static final int $stable = 0;
    private final int sizeBytes;
    private final int sizeLimit;

    /**
     * Argument order is (sizeBytes, sizeLimit); no relation between the two is enforced, so
     * sizeBytes may be at or under the limit.
     */
    public BatchTooLarge(int sizeBytes, int sizeLimit) {
        this.sizeBytes = sizeBytes;
        this.sizeLimit = sizeLimit;
    }

    public final int getSizeBytes() {
        return this.sizeBytes;
    }

    public final int getSizeLimit() {
        return this.sizeLimit;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BatchTooLarge)) {
            return false;
        }
        BatchTooLarge batchTooLarge = (BatchTooLarge)object;
        return this.sizeBytes == batchTooLarge.sizeBytes && this.sizeLimit == batchTooLarge.sizeLimit;
    }

    /**
     * Hash is 31 * sizeBytes + sizeLimit, e.g. sizeBytes 2048 and sizeLimit 1024 give 63488 + 1024
     * = 64512.
     */
    public int hashCode() {
        int sizeBytesHash = Integer.hashCode(this.sizeBytes);
        int sizeLimitHash = Integer.hashCode(this.sizeLimit);
        return sizeBytesHash * 31 + sizeLimitHash;
    }

    public String toString() {
        int sizeBytes = this.sizeBytes;
        int sizeLimit = this.sizeLimit;
        StringBuilder stringBuilder = new StringBuilder("TooLarge(sizeBytes=");
        stringBuilder.append(sizeBytes);
        stringBuilder.append(", sizeLimit=");
        stringBuilder.append(sizeLimit);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
