/*
 * Immutable counts of players and decks, how many of each remain alive, and a long score, with
 * value equality over all five fields.
 */
package app.gmst.model;

import app.actions.HashCombiner;
import org.bouncycastle.jcajce.provider.symmetric.a_2;

public final class PlayersTotal {
    private final int decks;

    private final int decksAlive;
    private final int players;

    private final int playersAlive;
    private final long score;

    /**
     * The parameter order is players, decks, playersAlive, decksAlive, score, while equals,
     * hashCode and toString put score third. With four int parameters in a row, a swapped pair
     * still compiles.
     */
    public PlayersTotal(int players, int decks, int playersAlive, int decksAlive, long score) {
        this.players = players;
        this.decks = decks;
        this.score = score;
        this.playersAlive = playersAlive;
        this.decksAlive = decksAlive;
    }

    public final int getDecks() {
        return this.decks;
    }

    public final int getDecksAlive() {
        return this.decksAlive;
    }

    public final int getPlayers() {
        return this.players;
    }

    public final int getPlayersAlive() {
        return this.playersAlive;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayersTotal)) {
            return false;
        }
        PlayersTotal playersTotal = (PlayersTotal) other;
        if (this.players != playersTotal.players || this.decks != playersTotal.decks || this.score != playersTotal.score || this.playersAlive != playersTotal.playersAlive || this.decksAlive != playersTotal.decksAlive) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds players, decks, score and playersAlive in that order with multiplier 31, passing
        // score through a_2.c because it is a long, then adds decksAlive.
        return Integer.hashCode(this.decksAlive) + HashCombiner.combine(this.playersAlive, a_2.c(this.score, HashCombiner.combine(this.decks, Integer.hashCode(this.players) * 31, 31), 31), 31);
    }

    public String toString() {
        return "GmstPlayersTotal(players=" + this.players + ", decks=" + this.decks + ", score=" + this.score + ", playersAlive=" + this.playersAlive + ", decksAlive=" + this.decksAlive + ")";
    }
}
