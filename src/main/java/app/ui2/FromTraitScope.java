/*
 * Value holder that pairs a list of tickers with a source label; equality and hashing cover both
 * fields, so two instances built from equal inputs compare equal.
 */
package app.ui2;

import app.util.StringBuilders;
import java.util.List;

public final class FromTraitScope {
    public final String sourceLabel;
    public final List tickers;

    public FromTraitScope(String str, List list) {
        this.tickers = list;
        this.sourceLabel = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FromTraitScope)) {
            return false;
        }
        FromTraitScope fromTraitScope = (FromTraitScope) obj;
        return this.tickers.equals(fromTraitScope.tickers) && this.sourceLabel.equals(fromTraitScope.sourceLabel);
    }

    public final int hashCode() {
        // Adds the label hash to the list hash times 961 (31 squared); for example, a label hash
        // of 5 and a list hash of 2 give 5 + 1922 = 1927, and large values wrap as int.
        return this.sourceLabel.hashCode() + (this.tickers.hashCode() * 961);
    }

    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("FromTraitScope(tickers=").append(this.tickers).append(", collectionEnumName=, sourceLabel="), this.sourceLabel, ")");
    }
}
