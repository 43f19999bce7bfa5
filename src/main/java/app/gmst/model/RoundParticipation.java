/*
 * Immutable record of how many decks and players took part in a given round, compared, hashed and
 * printed by all three values.
 */
package app.gmst.model;

import app.actions.HashCombiner;

public final class RoundParticipation {
    private final int decks;
    private final int players;
    private final int round;

    /**
     * Takes round first, then decks, then players. All three are plain ints with no range checks,
     * so zero or negative values are stored as given.
     */
    public RoundParticipation(int round, int decks, int players) {
        this.round = round;
        this.decks = decks;
        this.players = players;
    }

    public final int getDecks() {
        return this.decks;
    }

    public final int getPlayers() {
        return this.players;
    }

    public final int getRound() {
        return this.round;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundParticipation)) {
            return false;
        }
        RoundParticipation roundParticipation = (RoundParticipation) other;
        if (this.round != roundParticipation.round || this.decks != roundParticipation.decks || this.players != roundParticipation.players) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is round times 31 combined with decks through HashCombiner, plus players, so
        // equal triples always hash alike.
        return Integer.hashCode(this.players) + HashCombiner.combine(this.decks, Integer.hashCode(this.round) * 31, 31);
    }

    public String toString() {
        return "GmstRoundParticipation(round=" + this.round + ", decks=" + this.decks + ", players=" + this.players + ")";
    }
}
