/*
 * Works out which deck tickers would complete the first partial triplet in a ticker list. The list
 * is read in groups of three for at most 20 groups; each full group gives a key through
 * GmsStrategyViewModel.tripletKey, and the first incomplete group is kept only when it holds two
 * tickers. Candidates come from the view model's deckEntries. A candidate is kept when the kept
 * pair plus that candidate forms a key found in tripletKeysFor(window) or among the full groups'
 * keys. The CURRENT window, or a list without such a two-ticker group, yields an empty set.
 */
package app.ui2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import tournament.TournamentWindow2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function5;

public final class TickerTripletParser extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public List tickers;
    public TournamentWindow2 window;
    public final GmsStrategyViewModel viewModel;

    public TickerTripletParser(GmsStrategyViewModel deckViewModel, Continuation continuation) {
        super(5, continuation);
        this.viewModel = deckViewModel;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object serializable) {
        List list = (List) obj;
        TournamentWindow2 tournamentWindow2 = (TournamentWindow2) obj2;
        List list2 = (List) obj3;
        List list3 = (List) obj4;
        Continuation continuation = (Continuation) serializable;
        TickerTripletParser tickerTripletParser = new TickerTripletParser(this.viewModel, continuation);
        tickerTripletParser.tickers = list;
        tickerTripletParser.window = tournamentWindow2;
        return tickerTripletParser.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List tickers = this.tickers;
        TournamentWindow2 window = this.window;
        TournamentWindow2 current = TournamentWindow2.CURRENT;
        EmptySet empty = EmptySet.INSTANCE;
        if (window == current) {
            return empty;
        }
        // keys of the complete ticker triplets, up to 20 of them
        Set keys = new LinkedHashSet<>();
        int i = 0;
        List partial = null;
        boolean firstIncompleteSeen = false;
        GmsStrategyViewModel deckViewModel;
        while (true) {
            deckViewModel = this.viewModel;
            // The scan stops after 20 groups, so only the first 60 positions are read and later
            // tickers are ignored.
            if (i >= 20) {
                break;
            }
            String[] triplet = new String[3];
            // Group i reads positions 3i to 3i+2; with 8 tickers, group 2 reads indexes 6 and 7
            // plus a missing index 8, which gives a two-ticker partial.
            int start = i * 3;
            triplet[0] = (String) CollectionsKt.getOrNull(tickers, start);
            triplet[1] = (String) CollectionsKt.getOrNull(tickers, start + 1);
            triplet[2] = (String) CollectionsKt.getOrNull(tickers, start + 2);
            // Positions past the end come back from getOrNull as null and are dropped here, so
            // present holds only real tickers.
            ArrayList present = (ArrayList) ArraysKt.filterNotNull(triplet);
            if (present.size() == 3) {
                deckViewModel.getClass();
                keys.add(GmsStrategyViewModel.tripletKey(present));
            } else if (!firstIncompleteSeen) {
                // only the first incomplete triplet counts, and only when it lacks one ticker
                if (present.size() == 2) {
                    firstIncompleteSeen = true;
                    partial = present;
                } else {
                    firstIncompleteSeen = true;
                }
            }
            i++;
        }
        if (partial == null) {
            return empty;
        }
        // Full groups from the list itself count as usable alongside the keys that belong to the
        // window.
        Set usableKeys = SetsKt.plus(deckViewModel.tripletKeysFor(window), keys);
        Iterable entries = (Iterable) deckViewModel.deckEntries.getValue();
        ArrayList candidates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (EnteringCard entry : (Iterable<EnteringCard>) entries) {
            candidates.add(entry.card.getTicker());
        }
        ArrayList completions = new ArrayList<>();
        for (Object candidate : candidates) {
            String ticker = (String) candidate;
            // A candidate already in the pair is skipped; for pair [A, B] and candidate C, the key
            // of [A, B, C] must be usable.
            if (!partial.contains(ticker) && usableKeys.contains(GmsStrategyViewModel.tripletKey(CollectionsKt.plus(partial, ticker)))) {
                completions.add(candidate);
            }
        }
        // Deck entries that share a ticker collapse into a single element of the set.
        return CollectionsKt.toSet(completions);
    }
}
