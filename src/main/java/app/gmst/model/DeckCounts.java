/*
 * Immutable value holding deck counts (total, alive and dead) plus the mineAlive and mineTotal
 * pair. equals, hashCode and toString all cover the same five fields, so instances built from the
 * same numbers are interchangeable as map or set keys.
 */
package app.gmst.model;

import app.actions.HashCombiner;

public final class DeckCounts {
    private final int total;
    private final int alive;
    private final int dead;

    /**
     * mineAlive and mineTotal have no getters; they are read only by equals, hashCode and
     * toString.
     */
    private final int mineAlive;

    private final int mineTotal;

    public DeckCounts(int total, int alive, int dead, int mineAlive, int mineTotal) {
        this.total = total;
        this.alive = alive;
        this.dead = dead;
        this.mineAlive = mineAlive;
        this.mineTotal = mineTotal;
    }

    public final int getAlive() {
        return this.alive;
    }

    public final int getDead() {
        return this.dead;
    }

    public final int getTotal() {
        return this.total;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeckCounts)) {
            return false;
        }
        DeckCounts deckCounts = (DeckCounts) other;
        if (this.total != deckCounts.total || this.alive != deckCounts.alive || this.dead != deckCounts.dead || this.mineAlive != deckCounts.mineAlive || this.mineTotal != deckCounts.mineTotal) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds total, alive, dead and mineAlive in that order with multiplier 31 through
        // HashCombiner, then adds mineTotal; it uses exactly the fields equals compares, so equal
        // objects hash alike.
        return Integer.hashCode(this.mineTotal) + HashCombiner.combine(this.mineAlive, HashCombiner.combine(this.dead, HashCombiner.combine(this.alive, Integer.hashCode(this.total) * 31, 31), 31), 31);
    }

    public String toString() {
        return "GmstDeckCounts(total=" + this.total + ", alive=" + this.alive + ", dead=" + this.dead + ", mineAlive=" + this.mineAlive + ", mineTotal=" + this.mineTotal + ")";
    }
}
