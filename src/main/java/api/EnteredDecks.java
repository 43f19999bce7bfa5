/*
 * Value holder pairing a window label with its list of entered decks, with equality, hashing and
 * text form over both fields.
 */
package api;

import java.util.List;

public final class EnteredDecks {
    public final java.lang.String windowUsed;
    /** equals and hashCode rely on the list's own equality. */
    public final List<EnteredDeck> decks;

    public EnteredDecks(java.lang.String windowUsed, List decks) {
        super();
        this.windowUsed = windowUsed;
        this.decks = decks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EnteredDecks) {
                // windowUsed is dereferenced here and in hashCode, so both fields must be non-null
                // or these methods throw NullPointerException.
                if (this.windowUsed.equals(((EnteredDecks)other).windowUsed)) {
                    if (this.decks.equals(((EnteredDecks)other).decks)) {
                        return true;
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
        // Combines as 31 times the window hash plus the list hash; for example, a window hash of 2
        // and a list hash of 5 give 67.
        return this.decks.hashCode() + this.windowUsed.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "EnteredDecks(windowUsed=" + this.windowUsed + ", decks=" + this.decks + ')';
    }
}
