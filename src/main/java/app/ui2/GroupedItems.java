/*
 * Adapts a list of TournamentEntry items to a Kotlin Grouping: grouping operations walk the list
 * in order and key each entry by its tickers, joined through GmsStrategyViewModel.joinNonBlank.
 */
package app.ui2;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.Grouping;
import tournament.TournamentEntry;

public final class GroupedItems implements Grouping {
    public final int kind;
    public final GmsStrategyViewModel mapper;
    public final List items;

    public GroupedItems(List items, GmsStrategyViewModel mapper, int i) {
        this.kind = i;
        this.items = items;
        this.mapper = mapper;
    }

    @Override
    public final String keyOf(Object obj) {
        int i = this.kind;
        GmsStrategyViewModel gmsStrategyViewModel = this.mapper;
        switch (i) {
            case 0:
                List<String> tickers = ((TournamentEntry) obj).getTickers();
                // getClass on mapper throws NullPointerException when mapper is null, before the
                // static join runs; every kind value takes this same path.
                gmsStrategyViewModel.getClass();
                return GmsStrategyViewModel.joinNonBlank(tickers);
            default:
                List<String> tickers2 = ((TournamentEntry) obj).getTickers();
                gmsStrategyViewModel.getClass();
                return GmsStrategyViewModel.joinNonBlank(tickers2);
        }
    }

    @Override
    public final Iterator sourceIterator() {
        switch (this.kind) {
            case 0:
                // Each call returns a new iterator over the stored list.
                return this.items.iterator();
            default:
                return this.items.iterator();
        }
    }
}
