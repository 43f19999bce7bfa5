/*
 * Error state for a scan that needs more detectors than the user holds, keeping both counts with a
 * fixed icon and title. The body is built once from the counts, and equality and hashing use
 * needed and then available. Its shape matches InsufficientAmmo; only the texts and the type
 * differ.
 */
package app.market;

import app.actions.HashCombiner;

public final class InsufficientDetectors
extends ErrorState {
    public static final int $stable = 0;
    private final int available;
    private final String body;
    private final String icon;
    private final int needed;
    private final String title;

    /**
     * Takes (needed, available) in that order, and the message quotes them in the same order.
     */
    public InsufficientDetectors(int needed, int available) {
        this.needed = needed;
        this.available = available;
        this.icon = "\uD83E\uDEAB";
        this.title = "Not enough detectors";
        // HashCombiner.combine receives the sentence pieces with needed and available placed
        // between them; the stored result is what getBody returns.
        this.body = HashCombiner.combine("This scan needs ", needed, " detectors but you have ", available, ". Top up detectors at the Shop and try again.");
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

    public final int getAvailable() {
        return this.available;
    }

    public final int getNeeded() {
        return this.needed;
    }

    /**
     * A mismatch on needed ends the comparison early; available decides only when needed agrees.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InsufficientDetectors)) {
            return false;
        }
        InsufficientDetectors insufficientDetectors = (InsufficientDetectors)object;
        if (this.needed != insufficientDetectors.needed) {
            return false;
        }
        return this.available == insufficientDetectors.available;
    }

    /**
     * Hash is 31 * needed + available, e.g. needed 4 and available 1 give 125.
     */
    public int hashCode() {
        int neededHash = Integer.hashCode(this.needed);
        int availableHash = Integer.hashCode(this.available);
        return neededHash * 31 + availableHash;
    }

    public String toString() {
        int needed = this.needed;
        int available = this.available;
        StringBuilder stringBuilder = new StringBuilder("InsufficientDetectors(needed=");
        stringBuilder.append(needed);
        stringBuilder.append(", available=");
        stringBuilder.append(available);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
